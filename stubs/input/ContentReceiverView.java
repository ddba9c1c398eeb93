// Stand-in for a view that receives content.
package input;

import android.content.Context;
import android.view.View;

public class ContentReceiverView extends View {
    public ContentReceiverView(Context context) {
        super(context);
    }
}

// Stand-in for a use-case controller: its log, its owner's use cases and a count of change notices.
package capture;

import android.util.Log;
import java.util.LinkedHashMap;

public class UseCaseController {
    public final Owner owner = new Owner();
    public int changes;

    public void log(String message, Throwable error) {
        Log.d("UseCaseController", message, error);
    }

    public void notifyChanged() {
        changes++;
    }

    public static final class Owner {
        public final LinkedHashMap<Object, Object> useCases = new LinkedHashMap<>();
    }
}

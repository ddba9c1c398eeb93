// Stand-in for the Tauri barcode-scanner plug-in: its activity, configured scanner,
// vibrator and formats.
package app.tauri.barcodescanner;

import android.content.Context;
import android.os.Vibrator;
import java.util.concurrent.Future;

public class BarcodeScannerPlugin {
    public Context activity;
    public Object scanner;
    public Vibrator vibrator;
    public Future<?> formats;
}

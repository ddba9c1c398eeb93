// Stand-in for the Tauri barcode-scanner plug-in: its activity (X), camera set-up (Z), vibrator (e0) and formats (f0).
package app.tauri.barcodescanner;

import android.content.Context;
import android.os.Vibrator;
import java.util.concurrent.Future;

public class BarcodeScannerPlugin {
    public Context X;
    public Object Z;
    public Vibrator e0;
    public Future<?> f0;
}

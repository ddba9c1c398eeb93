// Stand-in for a sink of decoded bitmaps.
package images;

import android.graphics.Bitmap;

public interface ImageSink {
    void onBitmap(Bitmap bitmap);

    static void onBitmap(ImageSink sink, Bitmap bitmap) {
        sink.onBitmap(bitmap);
    }
}

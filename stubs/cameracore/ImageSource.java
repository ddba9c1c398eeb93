// Stand-in for an image reader that hands out its latest image.
package cameracore;

import imaging.ImageHandle;

public interface ImageSource {
    ImageHandle acquireLatestImage();
}

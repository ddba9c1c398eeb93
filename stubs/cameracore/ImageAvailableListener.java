// Stand-in for a listener told when an image source has an image.
package cameracore;

public interface ImageAvailableListener {
    void onImageAcquired(ImageSource source);
}

// Stand-in for CameraX (androidx.camera, not served on Maven Central here): a device, so a plain stand-in with no camera attached; only the members the app calls.
package androidx.camera.core;

import android.media.Image;

/** One frame handed to an analyzer. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}

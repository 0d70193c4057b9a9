// Stand-in for CameraX (androidx.camera, not served on Maven Central here): a device, so a plain stand-in with no camera attached; only the members the app calls.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** What a camera offers and its torch state. */
public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();
}

// Stand-in for CameraX (androidx.camera, not served on Maven Central here): a device, so a plain stand-in with no camera attached; only the members the app calls.
package androidx.camera.core;

import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** A camera bound to a lifecycle. This stand-in has no flash unit, so its torch stays off. */
public class Camera implements CameraInfo, CameraControl {
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

    public CameraInfo getCameraInfo() {
        return this;
    }

    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public boolean hasFlashUnit() {
        return false;
    }

    @Override
    public MutableLiveData<Integer> getTorchState() {
        return torchState;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (!hasFlashUnit()) {
            return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        }
        torchState.setValue(torch ? TorchState.ON : TorchState.OFF);
        return Futures.immediateFuture(null);
    }
}

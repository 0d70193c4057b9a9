// Stand-in for CameraX (androidx.camera, not served on Maven Central here): a device, so a plain stand-in with no camera attached; only the members the app calls.
package androidx.camera.core;

/** Torch states. */
public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}

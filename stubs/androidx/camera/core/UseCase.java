// Stand-in for CameraX (androidx.camera, not served on Maven Central here): a device, so a plain stand-in with no camera attached; only the members the app calls.
package androidx.camera.core;

/** A use of the camera (preview, analysis) that a provider binds to a lifecycle. */
public abstract class UseCase {
}

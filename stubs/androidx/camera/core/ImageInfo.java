// Stand-in for CameraX (androidx.camera, not served on Maven Central here): a device, so a plain stand-in with no camera attached; only the members the app calls.
package androidx.camera.core;

/** Metadata of a frame. */
public interface ImageInfo {
    int getRotationDegrees();
}

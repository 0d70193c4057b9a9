package camera;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;

/** Default values for camera analyzers. */
public final class SizeDefaults {

    private SizeDefaults() {
    }

    /** An analyzer that names no target resolution leaves the choice to the camera: null. */
    public static Size defaultSize(ImageAnalysis.Analyzer analyzer) {
        return null;
    }
}

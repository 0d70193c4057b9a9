package app.scanner;

import android.util.Size;

import camera.SizeDefaults;

/**
 * Size source whose getDefaultTargetResolution() result comes from SizeDefaults.
 */
public abstract class SizeProvider implements androidx.camera.core.ImageAnalysis.Analyzer {

    /**
     * Passes this instance to SizeDefaults.defaultSize.
     */
    @Override
    public Size getDefaultTargetResolution() {
        return SizeDefaults.defaultSize(this);
    }
}

package app.scanner;

import android.util.Size;

import camera.SizeDefaults;

/**
 * Size source whose a() result comes from SizeDefaults.
 */
public abstract class SizeProvider implements androidx.camera.core.f_2.a_2 {

    /**
     * Passes this instance to SizeDefaults.defaultSize.
     */
    @Override
    public Size a() {
        return SizeDefaults.defaultSize(this);
    }
}

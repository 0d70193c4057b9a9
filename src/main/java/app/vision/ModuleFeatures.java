/*
 * Chooses the feature array for a recognizer's options. When options.g() is true, the shared
 * xg.l_2.a array is returned as is, not a new array. Otherwise options.d() selects a new
 * one-element array.
 */
package app.vision;

import com.google.android.gms.common.Feature;

public abstract class ModuleFeatures {

    static Feature[] getFeatures(Fg.d_2 options) {
        if (options.g()) {
            return xg.l_2.a;
        }
        switch (options.d()) {
            case 2:
                return new Feature[]{xg.l_2.g};
            case 3:
                return new Feature[]{xg.l_2.i};
            case 4:
                return new Feature[]{xg.l_2.j};
            case 5:
                return new Feature[]{xg.l_2.k};
            // Values 6, 7 and 8 all share xg.l_2.h.
            case 6:
            case 7:
            case 8:
                return new Feature[]{xg.l_2.h};
            // Value 1 and any value not listed fall back to xg.l_2.f.
            default:
                return new Feature[]{xg.l_2.f};
        }
    }
}

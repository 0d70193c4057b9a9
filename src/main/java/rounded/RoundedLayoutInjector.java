/*
 * Writes the given ThemeColors into a RoundedConstraintLayout's theme field through one static
 * method; the class has no instances.
 */
package rounded;

import app.theme.ThemeColors;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

/**
 * Sets the members that DaggerAppComponent injects through RoundedLayoutInjector.
 */
public final class RoundedLayoutInjector {

    private RoundedLayoutInjector() {
    }

    public static void injectThemeColors(RoundedConstraintLayout instance, ThemeColors value) {
        instance.theme = value;
    }
}

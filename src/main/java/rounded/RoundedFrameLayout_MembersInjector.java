/*
 * A static setter that stores the injected ThemeColors in a RoundedFrameLayout's theme field; the
 * private constructor keeps the class from being instantiated.
 */
package rounded;

import app.theme.ThemeColors;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;

/**
 * Sets the members that DaggerAppComponent injects through RoundedFrameLayout_MembersInjector.
 */
public final class RoundedFrameLayout_MembersInjector {

    private RoundedFrameLayout_MembersInjector() {
    }

    public static void injectColors(RoundedFrameLayout instance, ThemeColors value) {
        instance.theme = value;
    }
}

/*
 * Holds one static setter that puts the injected ThemeColors into a RoundedLinearLayout's theme
 * field; the class itself cannot be instantiated.
 */
package rounded;

import app.theme.ThemeColors;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

/**
 * Sets the members that DaggerAppComponent injects through RoundedLinearLayout_MembersInjector.
 */
public final class RoundedLinearLayout_MembersInjector {

    private RoundedLinearLayout_MembersInjector() {
    }

    public static void injectColors(RoundedLinearLayout instance, ThemeColors value) {
        instance.theme = value;
    }
}

package eidviews;

import app.theme.ThemeColors;
import com.evtevan.v2.features.eid.ui.views.EIDWebView;

/**
 * Sets the members that DaggerAppComponent injects through EIDWebView_MembersInjector.
 */
public final class EIDWebView_MembersInjector {

    private EIDWebView_MembersInjector() {
    }

    public static void injectThemeManager(EIDWebView instance, ThemeColors value) {
        instance.theme = value;
    }
}

package themedviews;

/**
 * Sets the members that DaggerAppComponent injects through ThemedConnectButtonBinder.
 */
public final class ThemedConnectButtonBinder {

    private ThemedConnectButtonBinder() {
    }

    public static void applyTheme(com.evtevan.v2.core.ui.views.connect.ConnectButton instance, app.theme.ThemeColors value) {
        instance.theme = value;
    }
}

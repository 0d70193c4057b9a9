package themedviews;

/**
 * Sets the members that DaggerAppComponent injects through ThemedLinearLayoutBinder.
 */
public final class ThemedLinearLayoutBinder {

    private ThemedLinearLayoutBinder() {
    }

    public static void applyTheme(com.evtevan.v2.core.ui.views.LinearLayout instance, app.theme.ThemeColors value) {
        instance.theme = value;
    }
}

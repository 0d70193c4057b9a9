package themedviews;

/**
 * Sets the members that DaggerAppComponent injects through ThemedConstraintLayoutBinder.
 */
public final class ThemedConstraintLayoutBinder {

    private ThemedConstraintLayoutBinder() {
    }

    public static void applyTheme(com.evtevan.v2.core.ui.views.ConstraintLayout instance, app.theme.ThemeColors value) {
        instance.theme = value;
    }
}

package toolbar;

import app.theme.ThemeColors;
import app.theme.view.ThemedViewGroup;

/**
 * Sets the members that DaggerAppComponent injects through ToolbarThemeInjector.
 */
public final class ToolbarThemeInjector {

    private ToolbarThemeInjector() {
    }

    public static void injectTheme(ThemedViewGroup instance, ThemeColors value) {
        instance.theme = value;
    }
}

package views;

import app.theme.ThemeColors;
import app.theme.view.ThemedViewGroup;

/**
 * Sets the members that DaggerAppComponent injects through EventHeaderViewInjector.
 */
public final class EventHeaderViewInjector {

    private EventHeaderViewInjector() {
    }

    public static void injectThemeColors(ThemedViewGroup instance, ThemeColors value) {
        instance.theme = value;
    }
}

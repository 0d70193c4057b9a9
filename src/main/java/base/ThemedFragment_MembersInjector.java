/*
 * Static setters that write a ThemeColors value into the themeColors field of two fragment types,
 * with one overload for each type.
 */
package base;

/**
 * Sets the members that DaggerAppComponent injects through ThemedFragment_MembersInjector.
 */
public final class ThemedFragment_MembersInjector {

    /**
     * There are only static members, so the class is never instantiated.
     */
    private ThemedFragment_MembersInjector() {
    }

    public static void injectColors(app.bonusworld.ui.BonusWorldHomeFragment instance, app.theme.ThemeColors value) {
        instance.themeColors = value;
    }

    public static void injectColors(events.EventListFragment instance, app.theme.ThemeColors value) {
        instance.themeColors = value;
    }
}

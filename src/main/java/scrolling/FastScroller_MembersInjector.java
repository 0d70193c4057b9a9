package scrolling;

import app.theme.ThemeColors;
import com.evtevan.v2.core.ui.rv.FastScroller;

/**
 * Sets the members that DaggerAppComponent injects through FastScroller_MembersInjector.
 */
public final class FastScroller_MembersInjector {

    private FastScroller_MembersInjector() {
    }

    public static void injectColors(FastScroller instance, ThemeColors value) {
        instance.theme = value;
    }
}

/*
 * Static setters for two separate targets: ThemeColors into a BaseFragment, and an ImageLoader
 * into a GarbageAreaFragment.
 */
package app.pagepost.ui;

import app.image3.ImageLoader;
import app.theme.ThemeColors;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageAreaFragment;

public abstract class FragmentBinder {

    /**
     * The ThemeColors comes in as delegate and is stored in themeColors.
     */
    public static void bindDelegate(final BaseFragment injectable, final ThemeColors delegate) {
        injectable.themeColors = delegate;
    }

    public static void injectImageLoader(final GarbageAreaFragment injectable, final ImageLoader imageLoader) {
        injectable.imageLoader = imageLoader;
    }

}

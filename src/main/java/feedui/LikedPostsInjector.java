/*
 * Static setters that each store one value in a public field of a LikedPostsActivity, so an
 * injector can fill the activity after it is created. Each method writes one field and reads
 * nothing, so the calls may run in any order, and a null value is stored as is.
 */
package feedui;

import app.image3.ImageLoader;
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity;
import mapper.StateMapper;
import shortcut.ShortcutLauncher;

/**
 * Sets the members that DaggerAppComponent injects through LikedPostsInjector.
 */
public final class LikedPostsInjector {

    /**
     * Private so the class is never instantiated; it only groups the static setters.
     */
    private LikedPostsInjector() {
    }

    public static void injectMapper(LikedPostsActivity instance, StateMapper value) {
        instance.shareableMapper = value;
    }

    public static void injectRouter(LikedPostsActivity instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectShortcutLauncher(LikedPostsActivity instance, ShortcutLauncher value) {
        instance.dateFormatter = value;
    }

    public static void injectErrorHelper(com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity instance, app.ui.ErrorAndLoadingHelper value) {
        instance.toolbarStyler = value;
    }

    public static void injectSearchHelper(com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectSession(com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity instance, app.album.mapper.ItemDataMapper value) {
        instance.preferences = value;
    }
}

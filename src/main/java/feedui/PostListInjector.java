/*
 * Static setters that each write one value into a public field of a PostListActivity, among them
 * the factory that the activity's PostListViewModel comes from. Each writes one field and reads
 * none, so the calls can come in any order, and a repeated call overwrites the field.
 */
package feedui;

import app.image3.ImageLoader;
import com.evtevan.v2.features.feed.ui.screens.PostListActivity;
import mapper.StateMapper;
import shortcut.ShortcutLauncher;

/**
 * Sets the members that DaggerAppComponent injects through PostListInjector.
 */
public final class PostListInjector {

    /**
     * Private so the class is never instantiated.
     */
    private PostListInjector() {
    }

    public static void injectMapper(PostListActivity instance, StateMapper value) {
        instance.shareableMapper = value;
    }

    public static void injectRouter(PostListActivity instance, ImageLoader value) {
        instance.postImageLoader = value;
    }

    public static void injectShortcutLauncher(PostListActivity instance, ShortcutLauncher value) {
        instance.imageLoader = value;
    }

    public static void injectErrorHelper(com.evtevan.v2.features.feed.ui.screens.PostListActivity instance, app.ui.ErrorAndLoadingHelper value) {
        instance.themeProvider = value;
    }

    public static void injectRecommendationMapper(com.evtevan.v2.features.feed.ui.screens.PostListActivity instance, feedviewmodel.PostListViewModel.Factory value) {
        // The factory's create builds a PostListViewModel from a SavedStateHandle, which must
        // carry the page id under "id".
        instance.viewModelFactory = value;
    }

    public static void injectSearchHelper(com.evtevan.v2.features.feed.ui.screens.PostListActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectSession(com.evtevan.v2.features.feed.ui.screens.PostListActivity instance, app.album.mapper.ItemDataMapper value) {
        instance.dispatcher = value;
    }
}

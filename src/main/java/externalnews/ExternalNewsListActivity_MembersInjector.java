/*
 * Static setters that assign an ExternalNewsListActivity's injected fields, each method writing
 * one field of the given instance.
 */
package externalnews;

import app.event.NewsListViewModel;
import app.image3.ImageLoader;
import com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity;

/**
 * Sets the members that DaggerAppComponent injects through ExternalNewsListActivity_MembersInjector.
 */
public final class ExternalNewsListActivity_MembersInjector {

    private ExternalNewsListActivity_MembersInjector() {
    }

    /**
     * The image loader is stored in the uiHelper field, not in a field named after the loader.
     */
    public static void injectImageLoader(ExternalNewsListActivity instance, ImageLoader value) {
        instance.uiHelper = value;
    }

    public static void injectViewModelFactory(ExternalNewsListActivity instance, NewsListViewModel.Factory value) {
        instance.viewModelFactory = value;
    }

    /**
     * The item data mapper is stored in dataStore, although the method's name speaks of an
     * adapter.
     */
    public static void injectFeedAdapter(com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity instance, app.album.mapper.ItemDataMapper value) {
        instance.dataStore = value;
    }
}

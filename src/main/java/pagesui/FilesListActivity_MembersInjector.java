/*
 * Static setters that write dependencies straight into a FilesListActivity's fields; the private
 * constructor keeps the class from being instantiated.
 */
package pagesui;

import app.image3.ImageLoader;
import app.pages4.PageViewModel2;
import com.evtevan.v2.features.page.ui.screens.FilesListActivity;

/**
 * Sets the members that DaggerAppComponent injects through FilesListActivity_MembersInjector.
 */
public final class FilesListActivity_MembersInjector {

    private FilesListActivity_MembersInjector() {
    }

    /**
     * Each setter assigns the field directly, so the target fields must be accessible from this
     * class.
     */
    public static void injectImageLoader(FilesListActivity instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectViewModelFactory(FilesListActivity instance, PageViewModel2.PageViewModelFactory value) {
        instance.viewModelFactory = value;
    }

    /**
     * Despite its name, this fills the activity's itemDataMapper field with the given mapper.
     */
    public static void injectFeedAdapter(com.evtevan.v2.features.page.ui.screens.FilesListActivity instance, app.album.mapper.ItemDataMapper value) {
        instance.itemDataMapper = value;
    }
}

/*
 * Static setters that write each dependency straight into a field of a
 * DuplicateExternalNewsListActivity, one field per method, with no checks, so a null value is
 * stored as it is. The private constructor means the class is only used through these static
 * methods, and the fields must be visible to this package for the assignments to compile.
 */
package posts;

import app.image3.ImageLoader;
import com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity;

/**
 * Sets the members that DaggerAppComponent injects through PostActivityInjector.
 */
public final class PostActivityInjector {

    private PostActivityInjector() {
    }

    public static void setImageLoader(DuplicateExternalNewsListActivity instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void setComponent(com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity instance, app.album.mapper.ItemDataMapper value) {
        instance.itemDataMapper = value;
    }

    public static void setFeedBuilder(com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity instance, app.ui.ErrorAndLoadingHelper value) {
        instance.errorAndLoadingHelper = value;
    }

    public static void setSearchHelper(com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}

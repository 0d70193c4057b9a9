/*
 * Static setters that write a FilteredPostsActivity's injected fields, its loading animator and
 * its view model factory, one field per method.
 */
package feed;

import app.event.FeedViewModel;
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through FilteredPostsActivityInjector.
 */
public final class FilteredPostsActivityInjector {

    /**
     * The constructor is private, so code outside this class cannot create an instance.
     */
    private FilteredPostsActivityInjector() {
    }

    public static void injectScreenLoadingAnimator(FilteredPostsActivity instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(FilteredPostsActivity instance, FeedViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}

/*
 * Static setters that each store one value, the view model factory or the loading animator, in a
 * public field of a PostDetailActivity; neither reads the other, so call order does not matter.
 */
package feedui;

/**
 * Sets the members that DaggerAppComponent injects through PostDetailInjector.
 */
public final class PostDetailInjector {

    private PostDetailInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.feed.ui.screens.PostDetailActivity instance, postviewmodel.PostDetailViewModel.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void injectSearchHelper(com.evtevan.v2.features.feed.ui.screens.PostDetailActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}

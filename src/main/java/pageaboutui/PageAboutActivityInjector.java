/*
 * Two static setters write a ScreenLoadingAnimator and a PageAboutViewModel.Factory straight into
 * a PageAboutActivity's fields, and the private constructor leaves only these static calls.
 */
package pageaboutui;

import com.evtevan.v2.features.page._features.about.ui.screens.PageAboutActivity;
import loading.ScreenLoadingAnimator;
import page.about.viewmodel.PageAboutViewModel;

/**
 * Sets the members that DaggerAppComponent injects through PageAboutActivityInjector.
 */
public final class PageAboutActivityInjector {

    private PageAboutActivityInjector() {
    }

    /**
     * The two setters touch separate fields, so they may be called in either order.
     */
    public static void injectScreenLoadingAnimator(PageAboutActivity instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(PageAboutActivity instance, PageAboutViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}

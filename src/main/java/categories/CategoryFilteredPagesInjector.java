/*
 * One static setter writes a loading animator straight into the screen's field, replacing whatever
 * it held.
 */
package categories;

import com.evtevan.v2.features.page.ui.screens.CategoryFilteredPagesActivity;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through CategoryFilteredPagesInjector.
 */
public final class CategoryFilteredPagesInjector {

    private CategoryFilteredPagesInjector() {
    }

    /**
     * The field is written directly, so it must not be private.
     */
    public static void injectScreenLoadingAnimator(CategoryFilteredPagesActivity instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}

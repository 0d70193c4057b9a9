/*
 * Static setters that write SearchActivity's injected fields directly. Each call overwrites one
 * field with the value it is given, and null is accepted unchecked.
 */
package searchui;

import app.search3.SearchViewModel;
import com.evtevan.v2.features.search.ui.screens.SearchActivity;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through SearchActivityInjector.
 */
public final class SearchActivityInjector {

    /**
     * The private constructor means the class only serves its static methods and is never
     * instantiated.
     */
    private SearchActivityInjector() {
    }

    public static void injectScreenLoadingAnimator(SearchActivity instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(SearchActivity instance, SearchViewModel.SearchViewModelFactory value) {
        instance.viewModelFactory = value;
    }
}

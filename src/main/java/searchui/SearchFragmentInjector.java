/*
 * Static setters for SearchFragment's injected fields. Each call assigns one field directly, with
 * no check for null or for an earlier value.
 */
package searchui;

import app.search3.SearchViewModel;
import com.evtevan.v2.features.search.ui.screens.SearchFragment;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through SearchFragmentInjector.
 */
public final class SearchFragmentInjector {

    /**
     * The class is never instantiated; only its static setters are used.
     */
    private SearchFragmentInjector() {
    }

    public static void injectScreenLoadingAnimator(SearchFragment instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(SearchFragment instance, SearchViewModel.SearchViewModelFactory value) {
        instance.viewModelFactory = value;
    }
}

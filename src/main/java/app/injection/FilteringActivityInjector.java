/*
 * Four static setters each store one dependency in a field of WelbeTorFilteringActivity. The
 * method names differ from what they set, so go by each body: for example, injectFilterAnalytics
 * stores AppPreferences.
 */
package app.injection;

import app.viewdata.ViewModelFactory;

import app.ui.ErrorAndLoadingHelper;

import loading.ScreenLoadingAnimator;

import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity;

import app.preferences.AppPreferences;

public abstract class FilteringActivityInjector {
    /**
     * injectFilterNavigator sets the error and loading helper, and injectFilterPresenter sets the
     * screen loading animator.
     */
    public static void injectFilterNavigator(WelbeTorFilteringActivity instance, ErrorAndLoadingHelper errorHelper) {
        instance.errorHelper = errorHelper;
    }

    public static void injectFilterPresenter(WelbeTorFilteringActivity instance, ScreenLoadingAnimator screenLoadingAnimator) {
        instance.screenLoadingAnimator = screenLoadingAnimator;
    }

    public static void injectFilterAnalytics(WelbeTorFilteringActivity instance, AppPreferences analytics) {
        instance.analytics = analytics;
    }

    public static void injectFilterData(WelbeTorFilteringActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

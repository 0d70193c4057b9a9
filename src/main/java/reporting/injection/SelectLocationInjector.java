/*
 * Static setters that place an ErrorAndLoadingHelper, a ScreenLoadingAnimator and a
 * CityViewModel.Factory into fields of a SelectLocationActivity. Each method assigns one reference
 * with no checks, and the calls are independent of one another's order.
 */
package reporting.injection;

import app.reporting.CityViewModel;

import app.ui.ErrorAndLoadingHelper;

import loading.ScreenLoadingAnimator;

import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity;

public abstract class SelectLocationInjector {

    public static void bindLocationPresenter(SelectLocationActivity selectLocationActivity,
                                             ErrorAndLoadingHelper errorAndLoadingHelper) {
        selectLocationActivity.errorAndLoadingHelper = errorAndLoadingHelper;
    }

    /**
     * Despite its name, this method stores the loading animator, not a filter.
     */
    public static void bindLocationFilter(SelectLocationActivity selectLocationActivity,
                                          ScreenLoadingAnimator screenLoadingAnimator) {
        selectLocationActivity.screenLoadingAnimator = screenLoadingAnimator;
    }

    /**
     * Stores the factory, from which the activity is left to create its CityViewModel.
     */
    public static void bindLocationListener(SelectLocationActivity selectLocationActivity,
                                            CityViewModel.Factory factory) {
        selectLocationActivity.viewModelFactory = factory;
    }
}

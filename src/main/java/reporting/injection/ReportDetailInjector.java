/*
 * Static setters that place an ErrorAndLoadingHelper, a ScreenLoadingAnimator and a
 * ReportingViewModel.Factory into fields of a ReportDetailActivity. Each method assigns one
 * reference and does nothing else, so a null argument leaves that field null.
 */
package reporting.injection;

import app.reporting.ReportingViewModel;

import app.ui.ErrorAndLoadingHelper;

import loading.ScreenLoadingAnimator;

import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity;

public abstract class ReportDetailInjector {

    /**
     * Sets the dataLoadingErrorHelper field.
     */
    public static void bindDetailPresenter(ReportDetailActivity reportDetailActivity,
                                           ErrorAndLoadingHelper errorAndLoadingHelper) {
        reportDetailActivity.dataLoadingErrorHelper = errorAndLoadingHelper;
    }

    /**
     * Despite its name, this method stores the loading animator, not a filter.
     */
    public static void bindDetailFilter(ReportDetailActivity reportDetailActivity,
                                        ScreenLoadingAnimator screenLoadingAnimator) {
        reportDetailActivity.screenLoadingAnimator = screenLoadingAnimator;
    }

    /**
     * Stores the factory, from which the activity is left to create its ReportingViewModel.
     */
    public static void bindDetailListener(ReportDetailActivity reportDetailActivity,
                                          ReportingViewModel.Factory factory) {
        reportDetailActivity.viewModelFactory = factory;
    }
}

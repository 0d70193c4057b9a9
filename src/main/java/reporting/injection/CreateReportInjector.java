/*
 * Static setters that place an ErrorAndLoadingHelper, an AppPreferences instance and a
 * ReportViewModel.Factory into fields of a CreateReportActivity. Each method writes exactly one
 * field, so the calls do not depend on one another's order.
 */
package reporting.injection;

import app.ui.ErrorAndLoadingHelper;

import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity;

import app.preferences.AppPreferences;

import app.reporting.ReportViewModel;

public abstract class CreateReportInjector {

    /**
     * Despite its name, this method fills the activity's errorAndLoadingHelper field.
     */
    public static void bindCreatePresenter(CreateReportActivity reportActivity,
                                           ErrorAndLoadingHelper errorAndLoadingHelper) {
        reportActivity.errorAndLoadingHelper = errorAndLoadingHelper;
    }

    /**
     * Sets the preferences field.
     */
    public static void bindCreateNavigator(CreateReportActivity reportActivity,
                                           AppPreferences appPreferences) {
        reportActivity.preferences = appPreferences;
    }

    /**
     * Stores the factory itself, not a view model, so the activity must build its view model from
     * it later.
     */
    public static void bindCreateListener(CreateReportActivity reportActivity,
                                          ReportViewModel.Factory factory) {
        reportActivity.viewModelFactory = factory;
    }
}

/*
 * Static setters that place a ReviewPrompter, a ScreenLoadingAnimator, an AppPreferences instance
 * and a ReportsViewModel.Factory into fields of a ReportListActivity. Each method assigns one
 * field and nothing else, so the calls are independent of one another's order.
 */
package reporting.injection;

import app.ui.ReviewPrompter;

import loading.ScreenLoadingAnimator;

import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity;

import app.preferences.AppPreferences;

import app.reporting.ReportsViewModel;

public abstract class ReportListInjector {

    /**
     * Sets the inAppReview field.
     */
    public static void bindReportService(ReportListActivity reportListActivity,
                                         ReviewPrompter reviewPrompter) {
        reportListActivity.inAppReview = reviewPrompter;
    }

    /**
     * Despite its name, this method stores the loading animator, not a filter.
     */
    public static void bindReportFilter(ReportListActivity reportListActivity,
                                        ScreenLoadingAnimator screenLoadingAnimator) {
        reportListActivity.screenLoadingAnimator = screenLoadingAnimator;
    }

    /**
     * Sets the analyticsTracker field.
     */
    public static void bindReportNavigator(ReportListActivity reportListActivity,
                                           AppPreferences appPreferences) {
        reportListActivity.analyticsTracker = appPreferences;
    }

    /**
     * Despite its name, this method stores the view-model factory, not a sorter.
     */
    public static void bindReportSorter(ReportListActivity reportListActivity,
                                        ReportsViewModel.Factory factory) {
        reportListActivity.viewModelFactory = factory;
    }
}

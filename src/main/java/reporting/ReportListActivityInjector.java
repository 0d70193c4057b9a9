/*
 * Static setters that write an already-built loading animator and a view-model factory straight
 * into a ReportListActivity's fields; the private constructor keeps the class from being
 * instantiated.
 */
package reporting;

/**
 * Sets the members that DaggerAppComponent injects through ReportListActivityInjector.
 */
public final class ReportListActivityInjector {

    private ReportListActivityInjector() {
    }

    public static void injectLoadingAnimator(com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity instance, loading.ScreenLoadingAnimator value) {
        // The value is assigned as passed, null included, so the field must be reachable from this
        // package.
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity instance, app.reporting.ReportsViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}

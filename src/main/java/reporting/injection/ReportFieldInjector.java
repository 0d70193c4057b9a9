/*
 * Static setter that stores a CategoriesViewModel.Factory in a SelectReportCategoryFragment's
 * viewModelFactory field, with no checks on the argument.
 */
package reporting.injection;

import app.reporting.CategoriesViewModel;

import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectReportCategoryFragment;

public abstract class ReportFieldInjector {

    public static void bindReportListener(SelectReportCategoryFragment selectReportCategoryFragment,
                                          CategoriesViewModel.Factory factory) {
        selectReportCategoryFragment.viewModelFactory = factory;
    }
}

package reportlisteners

import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory

/** Told which report category the user picked. */
interface CategoryListener {
    fun onCategorySelected(reportCategory: ReportCategory)

    /** A category row's click. */
    fun onCategoryClick(reportCategory: ReportCategory) = onCategorySelected(reportCategory)
}

package reportlisteners

import app.model.Report

/** The report list's actions: open a report, or start a new one. */
interface ActionListener {
    fun onReportClicked(report: Report)

    fun onCreateReportClicked()

    /** A report row's click, as the row reports it. */
    fun onReportSelected(report: Report) = onReportClicked(report)

    /** The new-report button's click. */
    fun onClick() = onCreateReportClicked()
}

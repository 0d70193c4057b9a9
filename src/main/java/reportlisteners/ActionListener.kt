package reportlisteners

import app.model.Report

/** The report list's actions: open a report, or start a new one. */
interface ActionListener {
    fun onReportClicked(report: Report)

    fun onCreateReportClicked()

    /** The new-report button's click. */
    fun onClick() = onCreateReportClicked()
}

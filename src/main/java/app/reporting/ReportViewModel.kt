/*
 * Sends a report through ActionRequestHandler and exposes the outcome as a one-shot Resource in
 * reportResult. Factory supplies the handler.
 */
package app.reporting

import androidx.lifecycle.SavedStateHandle
import app.injection2.ViewModelFactory
import app.model.Report
import app.ui.SingleEventLiveData
import app.ui2.Resource
import requests.ActionRequestHandler
import viewmodel.ThrottledViewModel

class ReportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val reportRepository: ActionRequestHandler
) : ThrottledViewModel() {
    val reportResult: SingleEventLiveData<Resource<Report>> = SingleEventLiveData()

    /**
     * Each call starts a new submission; nothing here blocks duplicate submissions.
     */
    fun submitReport(report: Report) {
        reportRepository.submitReport(reportResult, report)
    }

    class Factory(private val reportRepository: ActionRequestHandler) :
        ViewModelFactory {
        override fun create(handle: SavedStateHandle): ReportViewModel {
            return ReportViewModel(handle, reportRepository)
        }
    }
}

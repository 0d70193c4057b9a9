/*
 * Forwards report-category requests to ActionRequestHandler, which posts each outcome as a
 * Resource into a one-shot LiveData that the UI observes. Factory builds the model from a
 * SavedStateHandle and the shared handler.
 */
package app.reporting

import androidx.lifecycle.SavedStateHandle
import app.injection2.ViewModelFactory
import app.ui.SingleEventLiveData
import app.ui2.Resource
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import common.ListResponse
import requests.ActionRequestHandler
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

class CategoriesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val reportRepository: ActionRequestHandler
) : ThrottledViewModel() {
    val categoriesResult: SingleEventLiveData<Resource<ListResponse<ReportCategory>>> = SingleEventLiveData()

    fun loadCategories(
        categoriesQP: SearchQuery,
        observable: SingleEventLiveData<Resource<ListResponse<ReportCategory>>> = categoriesResult
    ) {
        reportRepository.loadReportCategories(observable, categoriesQP)
    }

    class Factory(private val reportRepository: ActionRequestHandler) :
        ViewModelFactory {
        override fun create(handle: SavedStateHandle):
                CategoriesViewModel {
            return CategoriesViewModel(handle, reportRepository)
        }
    }
}

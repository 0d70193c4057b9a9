package app.reporting

import androidx.lifecycle.SavedStateHandle
import app.injection2.ViewModelFactory
import app.ui.SingleEventLiveData
import requests.ActionRequestHandler
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

class CategoriesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val reportRepository: ActionRequestHandler
) : ThrottledViewModel() {
    val categoriesResult: SingleEventLiveData<Any> = SingleEventLiveData()

    /**
     * observable defaults to categoriesResult. Passing another LiveData sends this load's result
     * there instead, so observers of categoriesResult are not triggered.
     */
    fun loadCategories(
        categoriesQP: SearchQuery,
        observable: SingleEventLiveData<Any> = categoriesResult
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

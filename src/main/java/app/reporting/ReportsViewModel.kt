/*
 * Lets a reports screen load the current user, report lists, searches and permission details. Each
 * request goes to UserRepository or ActionRequestHandler, which post results into one of five
 * private one-shot LiveData fields exposed through getters. The fields are typed Any, so observers
 * must cast what arrives. The two builder methods only produce SearchQuery objects for callers to
 * pass back into the load methods.
 */
package app.reporting

import androidx.lifecycle.SavedStateHandle
import app.bonus.EntityListFilter
import app.bonus.FollowingFilter
import app.injection2.ViewModelFactory
import search.query.Pagination
import app.sort.Sort
import app.ui.SingleEventLiveData
import users.UserRepository
import requests.ActionRequestHandler
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

class ReportsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val reportRepository: ActionRequestHandler
) : ThrottledViewModel() {

    /**
     * Each request method writes to exactly one of these fields, and the matching getter returns
     * it.
     */
    private val userResult: SingleEventLiveData<Any> = SingleEventLiveData()
    private val reportsResult: SingleEventLiveData<Any> = SingleEventLiveData()
    private val reportActionResult: SingleEventLiveData<Any> = SingleEventLiveData()
    private val searchResult: SingleEventLiveData<Any> = SingleEventLiveData()
    private val reportDetailResult: SingleEventLiveData<Any> = SingleEventLiveData()

    private fun fetchReports(qp: SearchQuery) {
        // Paged loads deliver their results to reportActionResult, not to reportsResult.
        reportRepository.loadMoreReports(reportActionResult, qp)
    }

    fun observeReportDetail() {
        // The permission lookup posts to reportDetailResult, which getReportDetailResult exposes.
        reportRepository.loadUserPermission(reportDetailResult)
    }

    /**
     * Limits the query to a single entity id and uses the default pagination.
     */
    fun buildPageQuery(pageId: String): SearchQuery {
        return SearchQuery()
            .withFilter(EntityListFilter(listOf(pageId)))
            .withLocation(Pagination.defaults())
    }

    /**
     * Combines an entity-and-user following filter with newest-first sorting on _created_at and a
     * fixed Pagination(0, 10).
     */
    fun buildReportQuery(entityId: String, userId: String): SearchQuery {
        return SearchQuery().withFilter(
            FollowingFilter.FollowingFilterBuilder()
                .addEntityId(entityId)
                .addUserId(userId).build()
        ).withSort(
            Sort(
                "_created_at",
                Sort.SortOrder.DESC
            )
        )
            .withLocation(Pagination(0, 10))

    }

    fun getSearchResult(): SingleEventLiveData<Any> {
        return searchResult
    }

    fun loadUser() {
        userRepository.getMe(userResult)
    }

    fun getReportDetailResult(): SingleEventLiveData<Any> {
        return reportDetailResult
    }

    fun getReportActionResult(): SingleEventLiveData<Any> {
        return reportActionResult
    }

    fun getReportsResult(): SingleEventLiveData<Any> {
        return reportsResult
    }

    fun getUserResult(): SingleEventLiveData<Any> {
        return userResult
    }

    fun searchReports(qp: SearchQuery) {
        // The result is read through getSearchResult.
        reportRepository.loadReportCategories(searchResult, qp)
    }

    /**
     * The request runs only when requestIfAllowed permits it under the "reports" key, and its
     * Boolean? result is passed back as is.
     */
    fun loadReports(qp: SearchQuery): Boolean? {
        return requestIfAllowed("reports", qp) {
            fetchReports(qp)
        }
    }

    /**
     * Unlike loadReports, this call skips requestIfAllowed and writes to reportsResult.
     */
    fun refreshReports(qp: SearchQuery) {
        reportRepository.loadReports(reportsResult, qp)
    }

    class Factory(
        private val userRepository: UserRepository,
        private val reportRepository: ActionRequestHandler
    ) :
        ViewModelFactory {
        override fun create(handle: SavedStateHandle): ReportsViewModel {
            return ReportsViewModel(handle, userRepository, reportRepository)
        }
    }
}

/*
 * Runs a filtered search inside a scope: the scope is first resolved through entityScopeUseCase,
 * and only on success is the search API called with the resolved scope, query, category and filter
 * options. A scope failure is returned unchanged and no search is made.
 */
package app.search

import app.either.Either
import app.failure.Failure
import app.search.api.SearchApi
import app.search2.FilteredSearch
import app.feed3.SearchResults
import coupon.holder.CouponHolder
import kotlinx.coroutines.CoroutineDispatcher
import search.model.SearchFilterQueryParameter

class EntityFilterSearchInteractor(
    override val dispatcher: CoroutineDispatcher,
    private val entityScopeUseCase: CouponHolder,
    private val searchRepository: SearchApi
) : FilteredSearch {

    override suspend fun execute(params: FilteredSearch.Params): Either<Failure, SearchResults> {
        return when (val scopeResult = entityScopeUseCase(CouponHolder.Wrapper(params.scope))) {
            is Either.Left -> Either.Left(scopeResult.value)
            is Either.Right -> searchRepository.search(
                SearchApi.SearchParams(
                    filter = SearchFilterQueryParameter(params.filter?.includeDescendants, params.filter?.pageCategories),
                    query = params.query,
                    returnType = params.category,
                    scope = scopeResult.value,
                )
            )
        }
    }

}

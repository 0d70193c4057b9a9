package app.search

import app.config.InsightScope
import app.either.Either
import app.failure.Failure
import app.search.api.SearchApi
import app.search2.FilteredSearch
import coupon.holder.CouponHolder
import kotlinx.coroutines.CoroutineDispatcher
import search.model.SearchFilterQueryParameter

class EntityFilterSearchInteractor(
    override val dispatcher: CoroutineDispatcher,
    private val entityScopeUseCase: CouponHolder,
    private val searchRepository: SearchApi
) : FilteredSearch {

    /**
     * A failed scope lookup is returned unchanged and no search runs. A null filter still sends a
     * SearchFilterQueryParameter, with both of its fields null.
     */
    override suspend fun search(params: FilteredSearch.FilteredSearchParams): Either<Failure, InsightScope> {
        return when (val scopeResult = entityScopeUseCase(CouponHolder.Wrapper(params.scope))) {
            is Either.Left -> Either.Left(scopeResult.value)
            is Either.Right -> searchRepository.search(
                SearchApi.SearchParams(
                    filter = SearchFilterQueryParameter(params.filter?.includeDescendants, params.filter?.pageCategories),
                    query = params.query,
                    returnType = params.returnType,
                    scope = scopeResult.value,
                )
            )
        }
    }

}

/*
 * Resolves the requested scope through entityScopeUseCase and, if that succeeds, runs an overview
 * search for the query within it; a scope failure is passed straight back without searching.
 */
package app.search

import app.either.Either
import app.feed3.Overview
import app.failure.Failure
import app.search.api.SearchApi
import app.search2.QuerySearch
import coupon.holder.CouponHolder
import kotlinx.coroutines.CoroutineDispatcher

class EntitySearchInteractor(
    override val dispatcher: CoroutineDispatcher,
    private val entityScopeUseCase: CouponHolder,
    private val searchRepository: SearchApi
) : QuerySearch {

    override suspend fun execute(params: QuerySearch.Params): Either<Failure, Overview> {
        return when (val scopeResult = entityScopeUseCase(CouponHolder.Wrapper(params.scope))) {
            is Either.Left -> Either.Left(scopeResult.value)
            is Either.Right -> searchRepository.overviewSearch(SearchApi.OverviewParams(params.query, scopeResult.value))
        }
    }

}

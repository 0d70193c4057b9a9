/*
 * Resolves a search scope through the holder, then asks the repository for autocomplete matches in
 * that scope and returns them highest score first; a Left from either step is passed straight
 * back.
 */
package app.search

import coupon.holder.CouponHolder
import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import app.search.api.SearchApi as SearchRepository
import app.search2.SearchApi
import app.feed3.SearchResult

class EntitySearchUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val entityScopeUseCase: CouponHolder,
    private val searchRepository: SearchRepository
) : SearchApi {

    override suspend fun execute(params: SearchApi.Params): Either<Failure, List<SearchResult>> {
        // Returning early on a Left means the repository is never queried when the scope can't be
        // resolved.
        val scope = when (val scopeResult = entityScopeUseCase.invoke(CouponHolder.Wrapper(params.scope))) {
            is Either.Left -> return Either.Left(scopeResult.value)
            is Either.Right -> scopeResult.value
        }

        // sortedByDescending is a stable sort, so results with equal scores keep the repository's
        // order.
        return when (val results = searchRepository.autocomplete(SearchRepository.AutocompleteParams(params.query, params.returnTypes, scope))) {
            is Either.Left -> Either.Left(results.value)
            is Either.Right -> Either.Right(results.value.sortedByDescending { it.score })
        }
    }
}

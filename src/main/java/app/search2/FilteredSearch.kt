package app.search2

import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.feed3.SearchCategory
import app.feed3.SearchFilter
import app.feed3.SearchResults
import app.filter.PageFilter
import app.imaging.ApiContract

interface FilteredSearch : ApiContract {

    suspend fun execute(params: Params): Either<Failure, SearchResults>

    suspend fun run(params: Params): Either<Failure, SearchResults> = execute(params)

    suspend operator fun invoke(params: Params): Either<Failure, SearchResults> = execute(params)

    /**
     * Only query is required; filter, category and scope default to null.
     */
    data class Params(
        val filter: SearchFilter? = null,
        val query: String,
        val category: SearchCategory? = null,
        val scope: MediaSource? = null
    ) {
        /** A search of one category within the place that [filter] names. */
        constructor(query: String, category: SearchCategory?, filter: PageFilter?) :
            this(null, query, category, filter?.source)
    }

}

package app.pages.source

import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.pages3.PageRequest

/** Where the photos of a page come from, one page of results at a time. */
interface PageSource {

    suspend fun loadPage(request: PageRequest.FallbackPageParams): Either<Failure, ItemsPage>
}

package app.page.query

import app.contacts.ContactFolder
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** Loads a page's contact folder together with the folders below it. */
interface PageSyncRequest : ApiContract {

    suspend operator fun invoke(params: PageSyncParams): Either<Failure, ContactFolder>

    data class PageSyncParams(val pageId: String)
}

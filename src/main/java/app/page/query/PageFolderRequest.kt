/*
 * Declares the request that loads a ContactFolder from a page id and folder id, with params whose
 * toString shows both ids under the name Params.
 */
package app.page.query

import app.contacts.ContactFolder
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

interface PageFolderRequest : ApiContract {

    suspend operator fun invoke(params: PageFolderParams): Either<Failure, ContactFolder>

    data class PageFolderParams(
        val pageId: String,
        val folderId: String
    ) {
        override fun toString(): String = "Params(pageId=$pageId, folderId=$folderId)"
    }
}

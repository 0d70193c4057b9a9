/*
 * Declares the request that loads a FileFolder for a page id and folder id; execute only forwards
 * to invoke, and the params print as Params with both ids.
 */
package app.page.query

import app.either.Either
import app.failure.Failure
import app.files.FileFolder
import app.imaging.ApiContract

interface PageDetailRequest : ApiContract {

    suspend operator fun invoke(params: PageDetailParams): Either<Failure, FileFolder>

    suspend fun execute(params: PageDetailParams): Either<Failure, FileFolder> = invoke(params)

    data class PageDetailParams(
        val pageId: String,
        val folderId: String
    ) {
        override fun toString(): String = "Params(pageId=$pageId, folderId=$folderId)"
    }
}

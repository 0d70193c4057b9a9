/*
 * Declares loading a page's shortcut tree by page id, giving its root ParentNode or a Failure.
 */
package app.page.query

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.navigation.NavigationNode

/** Loads the shortcut tree of a page. */
interface PageLookupRequest : ApiContract {

    suspend operator fun invoke(params: PageLookupParams): Either<Failure, NavigationNode.ParentNode>

    data class PageLookupParams(val pageId: String)
}

/*
 * Contract for loading a page's shortcut tree by id.
 */
package app.page.query

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.navigation.NavigationNode.ParentNode

/** Loads the shortcut tree of a page. */
interface PageShortcutsQuery : ApiContract {

    class PageParams(val pageId: String)

    suspend fun execute(params: PageParams): Either<Failure, ParentNode>

    /**
     * Only delegates to execute, so implementations override execute and callers may use either
     * form.
     */
    suspend operator fun invoke(params: PageParams): Either<Failure, ParentNode> = execute(params)
}

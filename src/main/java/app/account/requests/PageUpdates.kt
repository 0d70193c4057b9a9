package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.User
import app.model.permission.UserUpdate

interface PageUpdates: UseCase<PageUpdates.PageUpdateAction, Either<Failure, User>> {

    /**
     * Sealed: implementations must share this module and package, which keeps when checks
     * exhaustive.
     */
    sealed interface PageUpdateAction {

        /**
         * A page update request.
         * @param update the user update.
         */
        open class PageUpdateRequest(val update: UserUpdate): PageUpdateAction {
            override fun toString() = "Own(update=${update})"
        }
    }

    /** The update request under the name the screens build it by. */
    object Params {
        class Update(update: UserUpdate) : PageUpdateAction.PageUpdateRequest(update)
    }
}

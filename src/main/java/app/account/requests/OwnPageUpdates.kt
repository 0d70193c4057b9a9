package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.User
import app.model.permission.UserUpdate
import kotlinx.coroutines.CoroutineDispatcher

/** Applies an update to the signed-in user's own profile and returns the updated user. */
interface OwnPageUpdates : UseCase<OwnPageUpdates.PageUpdateAction, Either<Failure, User>> {

    val coroutineDispatcher: CoroutineDispatcher

    /**
     * Sealed, so a when over these actions stays exhaustive without an else branch.
     */
    sealed interface PageUpdateAction {

        /**
         * An own page update request.
         * @param update the update.
         */
        open class PageUpdate(val update: UserUpdate) : PageUpdateAction {
            override fun toString() = "Own(update=${update})"
        }
    }

    /** The update request under the name the screens build it by. */
    object Params {
        class Update(update: UserUpdate) : PageUpdateAction.PageUpdate(update)
    }
}

/*
 * Declares a contract that applies a user update with nullable fields to a page and returns either
 * a Failure or the resulting User from execute.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.User
import app.model.permission.UserUpdateNullable
import kotlinx.coroutines.CoroutineDispatcher

interface PublicPageUpdates: ApiContract {

    /**
     * Returns dispatcher by default; an implementation may override it to run on another
     * dispatcher.
     */
    val coroutineDispatcher: CoroutineDispatcher get() = dispatcher

    suspend fun execute(requestArgs: PublicPageUpdateAction): Either<Failure, User>

    sealed interface PublicPageUpdateAction {

        /**
         * An own page update request.
         * @param update the update.
         */
        data class PublicPageUpdate(val update: UserUpdateNullable): PublicPageUpdateAction {
            override fun toString() = "Own(update=${update})"
        }
    }
}

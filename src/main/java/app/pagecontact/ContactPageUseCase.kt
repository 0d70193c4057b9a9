/*
 * Defines a contact-page loader whose entry points all lead to loadPage: send casts its message to
 * Params, and invoke forwards to execute.
 */
package app.pagecontact

import app.contacts.Contact
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import kotlinx.coroutines.withContext

interface ContactPageUseCase :
    ApiContract {

    suspend fun loadPage(params: Params): Either<Failure, Contact>

    suspend fun loadPageInContext(params: Params): Any?

    override suspend fun send(message: Any?): Any? = loadPage(message as Params)

    /**
     * Only this path switches to the dispatcher; direct loadPage calls run on the caller's
     * context.
     */
    suspend fun execute(params: Params): Either<Failure, Contact> = withContext(dispatcher) { loadPage(params) }

    suspend operator fun invoke(params: Params): Either<Failure, Contact> = execute(params)

    data class Params(
        val pageId: String,
        val contactId: String
    )
}

package app.pagecontact

import app.either.Either
import app.imaging.ApiContract

interface ContactPageUseCase :
    ApiContract<Either<String, PostPageFactory.ContactPageWithErrorCase>, ContactPageUseCase.Params> {

    /**
     * Both ids are passed on by position, pageId first, so their order must match the repository
     * call.
     */
    data class Params(
        val pageId: String,
        val contactId: String
    )
}

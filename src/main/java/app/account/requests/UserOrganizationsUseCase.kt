package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.user.model2.Organization

/** Gives the organizations the signed-in user works for, with their cities, pages and websites. */
interface UserOrganizationsUseCase : UseCase<UserOrganizationsUseCase.Params, Either<Failure, List<Organization>>> {

    class Params
}

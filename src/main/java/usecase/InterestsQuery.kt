package usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import user.interest.UserInterest

/** Loads the interests a user can pick. */
interface InterestsQuery : UseCase<InterestsQuery.Params, Either<Failure, List<UserInterest>>> {

    /** Names no filter: the whole list is loaded. */
    class Params
}

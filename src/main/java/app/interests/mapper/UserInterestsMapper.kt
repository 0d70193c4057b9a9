package app.interests.mapper

import app.either.Either
import app.either.toRight
import app.failure.Failure
import app.mapping3.Mapper2

/** Maps a user's interest ids from the server's user to the user model; both hold the same ids. */
class UserInterestsMapper : Mapper2<List<String>, List<String>> {
    override fun toDomain(item: List<String>): Either<Failure, List<String>> = item.toRight()
}

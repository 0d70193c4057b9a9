package app.interests.mapper

import app.either.Either
import app.either.toRight
import app.failure.Failure
import app.interests.model.UserInterestDTO
import app.mapping3.Mapper2
import user.interest.UserInterest

/** Maps a user's interest ids from the server's user to the user model (both hold the same ids), and the interests to pick. */
class UserInterestsMapper : Mapper2<List<String>, List<String>> {
    override fun toDomain(item: List<String>): Either<Failure, List<String>> = item.toRight()

    /** The interests a user can pick, from the server's list. */
    @JvmName("mapInterests")
    fun map(item: List<UserInterestDTO>): Either<Failure, List<UserInterest>> =
        item.map { UserInterest(it.connectedPageCategories, it.id, it.translations, it.icon) }.toRight()
}

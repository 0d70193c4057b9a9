/*
 * Turns a DTO feed reason into the FeedItemReason model by passing each reason variant to a nested
 * mapper. Page-followed reasons become a fixed singleton. The two connected-city reasons first map
 * their city through PageFollowedReasonMapper, then wrap the result in the matching reason type.
 * Unimplemented reasons give Left(Failure.Idle), and every other path returns Right, because no
 * nested mapper shown here ever produces a Left.
 */
package feed.mapper

import app.content.UserFeedItem
import app.content.UserFeedItem.FeedItemReason
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.UserFeedItemDto
import app.mapping3.Mapper2

/**
 * To see which variant a field handles, read its mapper's type parameters rather than its class
 * name: CatchmentAreaReasonMapper handles PageFollowed, and CityReasonMapper handles
 * PageInCatchmentAreaOfConnectedCity.
 */
class ReasonMapper(
    private val pageFollowedMapper: CatchmentAreaReasonMapper,
    private val catchmentAreaMapper: CityReasonMapper,
    private val cityConnectionMapper: CityConnectionReasonMapper,
) : Mapper2<UserFeedItemDto.Reason, UserFeedItem.FeedItemReason> {

    override fun map(item: UserFeedItemDto.Reason): Either<Failure, UserFeedItem.FeedItemReason> {
        // The NotImplemented variant is the only path here that yields a Left.
        return when (item) {
            is UserFeedItemDto.Reason.PageFollowed -> pageFollowedMapper.map(item)
            is UserFeedItemDto.Reason.PageInCatchmentAreaOfConnectedCity -> catchmentAreaMapper.map(item)
            is UserFeedItemDto.Reason.PageRelatedWithConnectedCity -> cityConnectionMapper.map(item)
            is UserFeedItemDto.Reason.NotImplemented -> Either.Left(Failure.Idle)
        }
    }

    /**
     * Ignores every field of the DTO, so all PageFollowed inputs give the same singleton.
     */
    class CatchmentAreaReasonMapper : Mapper2<UserFeedItemDto.Reason.PageFollowed, FeedItemReason.PageFollowed> {

        override fun map(item: UserFeedItemDto.Reason.PageFollowed): Either<Failure, FeedItemReason.PageFollowed> {
            return Either.Right(item.toModel())
        }

        private fun UserFeedItemDto.Reason.PageFollowed.toModel(): FeedItemReason.PageFollowed {
            return FeedItemReason.PageFollowed
        }
    }

    /**
     * Maps the nested city and wraps it, so the reason exists only if the city maps; any Left from
     * the city mapper passes through.
     */
    class CityReasonMapper(
        private val cityMapper: PageFollowedReasonMapper
    ) : Mapper2<UserFeedItemDto.Reason.PageInCatchmentAreaOfConnectedCity, FeedItemReason.PageInCatchmentAreaOfConnectedCity> {

        override fun map(item: UserFeedItemDto.Reason.PageInCatchmentAreaOfConnectedCity): Either<Failure, FeedItemReason.PageInCatchmentAreaOfConnectedCity> {
            return cityMapper.map(item.city)
                .map { city -> city.toModel()}
        }

        private fun FeedItemReason.City.toModel(): FeedItemReason.PageInCatchmentAreaOfConnectedCity {
            return FeedItemReason.PageInCatchmentAreaOfConnectedCity(this)
        }
    }

    /**
     * Follows the same path as CityReasonMapper but wraps the city in
     * PageRelatedWithConnectedCity.
     */
    class CityConnectionReasonMapper(
        private val cityMapper: PageFollowedReasonMapper
    ) : Mapper2<UserFeedItemDto.Reason.PageRelatedWithConnectedCity, FeedItemReason.PageRelatedWithConnectedCity> {

        override fun map(item: UserFeedItemDto.Reason.PageRelatedWithConnectedCity): Either<Failure, FeedItemReason.PageRelatedWithConnectedCity> {
            return cityMapper.map(item.city)
                .map { city -> city.toModel()}
        }

        private fun FeedItemReason.City.toModel(): FeedItemReason.PageRelatedWithConnectedCity {
            return FeedItemReason.PageRelatedWithConnectedCity(this)
        }
    }

    /**
     * Copies a DTO city's id and name into the model City and always returns Right; both
     * connected-city reason mappers rely on it.
     */
    class PageFollowedReasonMapper : Mapper2<UserFeedItemDto.Reason.City, FeedItemReason.City> {

        override fun map(item: UserFeedItemDto.Reason.City): Either<Failure, FeedItemReason.City> {
            return Either.Right(item.toModel())
        }

        /**
         * Example: a City with id 7 and name "Oslo" becomes City(id = 7, name = "Oslo").
         */
        private fun UserFeedItemDto.Reason.City.toModel(): FeedItemReason.City {
            return FeedItemReason.City(
                id = id,
                name = name,
            )
        }
    }
}

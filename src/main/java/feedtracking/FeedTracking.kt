package feedtracking

import app.mycity.vhu.VHUFilterItem as FilterItem
import java.time.ZonedDateTime

/** Where a feed's posts are seen, for the tracking of the posts a user looked at. */
object FeedTracking {

    enum class Screen {
        CITY_FEED,
        USER_FEED,
    }

    sealed interface Source {

        /** A city's feed, seen at registeredAt with the given filter. */
        data class CityFeed(
            val registeredAt: ZonedDateTime,
            val filter: Filter,
            val cityId: String,
        ) : Source {
            data class Filter(val filterItem: FilterItem?)
        }
    }
}

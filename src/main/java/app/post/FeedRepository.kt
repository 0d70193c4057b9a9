/*
 * Fetches city and user feed pages from the remote API and turns them into mapped items. Each
 * method takes the same path: the API call returns an Either, and a Left is wrapped in a new Left
 * and returned at once. A Right is cast to a PagedListDTO, and its data list goes through a
 * mapper. A mapping Left is passed through the same way. On success the mapped list is paired with
 * pagination info built from the raw response DTO.
 */
package app.post

import app.mapping3.mapList
import api.content.LazyUploadApi
import app.either.Either
import app.mapper3.PostItemMapper
import app.network.dto.PagedListDTO
import app.feed.model.CityFeedItem
import app.feed.model.UserFeedItemDto
import app.network.error.ItemsPage
import app.network.error.PaginationInfoMapper
import app.pagination.EventsQuery
import app.repository2.CityFeed
import app.repository2.RemoteSource
import feed.mapper.NewsFeedItemMapper
import feed.mapper.PostWithReasonMapper

class FeedRepository(
    private val api: LazyUploadApi,
    private val cityFeedItemMapper: NewsFeedItemMapper,
    private val postItemMapper: PostItemMapper,
    private val userFeedItemMapper: PostWithReasonMapper
) : RemoteSource {

    /**
     * The city id is read from the query object, and the whole object is also sent to the API.
     * Each CityFeedItem is then mapped with the news-feed item mapper.
     */
    override suspend fun fetch(cityFeed: CityFeed): Either<*, *> {
        when(val cityFeedResult = api.getCityFeed(cityFeed.cityId, cityFeed)) {
            is Either.Left -> return Either.Left(cityFeedResult.value)
            is Either.Right -> {
                // Generic types are erased at runtime, so this cast checks only for PagedListDTO.
                // A mismatched element type would surface later, inside the mapper.
                val eventsPaging = cityFeedResult.value as PagedListDTO<CityFeedItem>
                when(val eventsResult = cityFeedItemMapper.mapList(eventsPaging.data)) {
                    is Either.Left -> return Either.Left(eventsResult.value)
                    is Either.Right -> {
                        // Pagination info comes from the response DTO, not from the mapped list.
                        return Either.Right(ItemsPage(eventsResult.value as List<*>, PaginationInfoMapper.toPaginationInfo(eventsPaging)))
                    }
                }
            }
        }
    }

    override suspend fun fetchPage(cursor: String, eventsQuery: EventsQuery): Either<*, *> {
        // The cursor is passed to the API as-is, together with the query's parameters.
        when(val userFeedResult = api.getUserFeed(cursor, eventsQuery.parameters)) {
            is Either.Left -> return Either.Left(userFeedResult.value)
            is Either.Right -> {
                val eventsPaging = userFeedResult.value as PagedListDTO<UserFeedItemDto>
                // mapList returns an Either, and its Left is returned without building a page.
                when(val postItemResult = userFeedItemMapper.mapList(eventsPaging.data)) {
                    is Either.Left -> return Either.Left(postItemResult.value)
                    is Either.Right -> return Either.Right(ItemsPage(postItemResult.value as List<*>, PaginationInfoMapper.toPaginationInfo(eventsPaging)))
                }
            }
        }
    }

}

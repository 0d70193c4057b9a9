/*
 * Converts a search overview DTO into the domain Overview. It maps the DTO's result items with
 * FeedItemMapper and copies the per-type hit counts alongside them.
 */
package app.search.mappers

import app.mapping3.mapList
import app.either.Either
import app.failure.Failure
import app.feed.mapping.FeedItemMapper
import app.mapping3.Mapper2
import app.feed3.Overview
import search.model.OverviewDTO

class OverviewMapper constructor(
        private val searchResultMapper: FeedItemMapper
) : Mapper2<OverviewDTO, Overview> {

    /**
     * A Left from mapList is rewrapped and returned, so no Overview is built when list mapping
     * fails. On success, each per-type count becomes 0 when either its count object or that
     * object's totalCount is null; for example, a missing filesCount gives filesCount = 0. The
     * overall totalCount is copied as-is with no fallback.
     */
    override fun map(item: OverviewDTO): Either<Failure, Overview> =
            when (val result = searchResultMapper.mapList(item.results)) {

                is Either.Left -> Either.Left(result.value)

                is Either.Right -> Either.Right(
                        Overview(
                                results = result.value,
                                articlesCount = item.articlesCount?.totalCount ?: 0,
                                citiesCount = item.citiesCount?.totalCount ?: 0,
                                contactsCount = item.contactsCount?.totalCount ?: 0,
                                eventsCount = item.eventsCount?.totalCount ?: 0,
                                filesCount = item.filesCount?.totalCount ?: 0,
                                foldersCount = item.foldersCount?.totalCount ?: 0,
                                navGroupsCount = item.navGroupsCount?.totalCount ?: 0,
                                navItemsCount = item.navItemsCount?.totalCount ?: 0,
                                pagesCount = item.pagesCount?.totalCount ?: 0,
                                postsCount = item.postsCount?.totalCount ?: 0,
                                textSectionsCount = item.textSectionsCount?.totalCount ?: 0,
                                totalCount = item.totalCount
                        )
                )

            }

}

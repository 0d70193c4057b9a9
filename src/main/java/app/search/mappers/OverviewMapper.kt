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
     * If any best result fails to map, the whole overview is that Left. A missing section counts
     * as 0; total is copied as given.
     */
    override fun map(item: OverviewDTO): Either<Failure, Overview> =
            when (val result = searchResultMapper.mapList(item.bestResults)) {

                is Either.Left -> Either.Left(result.value)

                is Either.Right -> Either.Right(
                        Overview(
                                bestResults = result.value,
                                parentPagesCount = item.articles?.totalCount ?: 0,
                                citiesCount = item.cities?.totalCount ?: 0,
                                contactsCount = item.contacts?.totalCount ?: 0,
                                eventsCount = item.events?.totalCount ?: 0,
                                filesCount = item.files?.totalCount ?: 0,
                                foldersCount = item.folders?.totalCount ?: 0,
                                infoCategoryGroupCount = item.navGroups?.totalCount ?: 0,
                                infoCategoryCount = item.navItems?.totalCount ?: 0,
                                statisPagesCount = item.pages?.totalCount ?: 0,
                                postsCount = item.posts?.totalCount ?: 0,
                                textCount = item.textSections?.totalCount ?: 0,
                                total = item.totalCount
                        )
                )

            }

}

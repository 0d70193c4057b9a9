/*
 * Turns a search-result notice into a feed notice by converting it to a notice DTO and loading it
 * through a FileDataLoader.
 */
package app.feed.mapping

import app.either.Either
import app.either.getOrNull
import app.either.right
import app.failure.Failure
import app.feed3.FeedItem
import filedata.FileDataLoader
import app.mapping3.Mapper2
import search.model.SearchResultDTO
import noticeboard.toNoticeDto

class NoticeMapper(
    private val noticeMapper: FileDataLoader
) : Mapper2<SearchResultDTO.Notice, FeedItem.Notice> {

    override fun map(item: SearchResultDTO.Notice): Either<Failure, FeedItem.Notice> {
        // The field named noticeMapper is the FileDataLoader. Its Left is discarded, and a failed
        // load becomes a MapperFailure naming the notice property.
        return noticeMapper.loadFileData(item.toNoticeDto()).getOrNull()
            ?.let { notice ->
                FeedItem.Notice(
                    id = item.id,
                    score = item.score,
                    notice = notice
                ).right()
            }
            ?: Either.Left(Failure.MapperFailure(NoticeMapper::class, FeedItem.Notice::notice))
    }
}

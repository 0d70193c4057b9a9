/*
 * Dispatches a search result to the mapper for its concrete subtype and returns that mapper's
 * Either unchanged.
 */
package app.feed.mapping

import app.either.Either
import app.failure.Failure
import app.feed3.FeedItem
import app.mapping3.Mapper2
import search.model.SearchResultDTO

class FeedItemMapper(
    private val articleMapper: ArticleMapper,
    private val cityMapper: CityMapper,
    private val contactMapper: ContactMapper,
    private val contactFolderMapper: ContactFolderMapper,
    private val eventMapper: EventMapper,
    private val fileMapper: FileMapper,
    private val fileFolderMapper: FileFolderMapper,
    private val noticeMapper: NoticeMapper,
    private val pageMapper: PostMapper,
    private val postMapper: PostItemMapper
) : Mapper2<SearchResultDTO, FeedItem> {

    override fun map(item: SearchResultDTO): Either<Failure, FeedItem> {
        // Used as an expression with no else branch, this when stops compiling if a new
        // SearchResultDTO subtype lacks a branch. NotImplemented yields Failure.Idle rather than a
        // MapperFailure. Page results go to the field named pageMapper (a PostMapper), and Post
        // results go to postMapper (a PostItemMapper).
        val result = when (item) {
            is SearchResultDTO.Article -> articleMapper.map(item)
            is SearchResultDTO.City -> cityMapper.map(item)
            is SearchResultDTO.Contact -> contactMapper.map(item)
            is SearchResultDTO.ContactFolder -> contactFolderMapper.map(item)
            is SearchResultDTO.Event -> eventMapper.map(item)
            is SearchResultDTO.File -> fileMapper.map(item)
            is SearchResultDTO.FileFolder -> fileFolderMapper.map(item)
            is SearchResultDTO.Notice -> noticeMapper.map(item)
            is SearchResultDTO.NotImplemented -> Either.Left(Failure.Idle)
            is SearchResultDTO.Page -> pageMapper.map(item)
            is SearchResultDTO.Post -> postMapper.map(item)
        }
        return result
    }
}

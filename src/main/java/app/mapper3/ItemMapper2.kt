/*
 * Dispatches a feed item to the mapper for its data kind and attaches the item's page to the
 * result. The page is mapped once up front. Each branch then calls its own mapper and, for most
 * kinds, copies that mapped page onto the result.
 */
package app.mapper3

import app.either.Either
import app.either.map
import app.either.getOrNull
import app.either.toLeft
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.mapper5.ListingMapper
import app.mapping3.Mapper2

class ItemMapper2(
        private val albumMapper: AlbumMapper,
        private val articleMapper: ArticleMapper,
        private val cityMapper: RecordMapper,
        private val contactMapper: EventMapper,
        private val contactFolderMapper: TagMapper,
        private val deletedMapper: PlaylistMapper,
        private val eventMapper: EventItemMapper,
        private val fileMapper: FileMapper,
        private val fileFolderMapper: FileFolderMapper,
        private val pageMapper: PageMapper,
        private val pageV2Mapper: ListingMapper,
        private val postMapper: PageItemMapper,
        private val unpublishedMapper: PostItemMapper2,
) : Mapper2<Any, Any> {
	/**
	 * The argument must be a PostResourceDTO, because any other type throws ClassCastException
	 * instead of returning a Left.
	 */
	override fun map(item: Any) = mapItem(item as PostResourceDTO)

	fun mapItem(item: PostResourceDTO): Either<Failure, Any> {
        val page = item.page
        // A page that is missing or fails to map becomes null, so a page problem never fails the
        // item by itself.
        val pageV2 = page?.let { this.pageV2Mapper.toDomainItem(it).getOrNull() }

		// City and Page results keep whatever page their own mappers set, while Article and Event
		// also copy the page into their inner data. A NotImplemented item yields Failure.Idle as a
		// Left.
		return when (val data = item.data) {
            is PostResourceDTO.Data.Album -> this.albumMapper.mapAlbum(data)
                    .map { album -> album.copy(data = album.data, page = pageV2) }
            is PostResourceDTO.Data.Article -> this.articleMapper.mapArticle(data)
                    .map { article -> article.copy(data = article.data.copy(page = pageV2), page = pageV2) }
            is PostResourceDTO.Data.City -> this.cityMapper.mapRecord(data)
            is PostResourceDTO.Data.Contact -> this.contactMapper.mapEvent(data)
                    .map { contact -> contact.copy(page = pageV2) }
            is PostResourceDTO.Data.ContactFolder -> this.contactFolderMapper.mapTag(data)
                    .map { folder -> folder.copy(page = pageV2) }
            is PostResourceDTO.Data.Deleted -> this.deletedMapper.mapPlaylist(data)
                    .map { data -> data.copy(page = pageV2) }
            is PostResourceDTO.Data.Event -> this.eventMapper.mapEvent(data)
                    .map { data -> data.copy(data = data.data.copy(page = pageV2), page = pageV2) }
            is PostResourceDTO.Data.File -> this.fileMapper.mapFile(data)
                    .map { file -> file.copy(page = pageV2) }
            is PostResourceDTO.Data.FileFolder -> this.fileFolderMapper.mapFileFolder(data)
                    .map { folder -> folder.copy(page = pageV2) }
            is PostResourceDTO.Data.NotImplemented -> Failure.Idle.toLeft()
            is PostResourceDTO.Data.Page -> this.pageMapper.mapPage(data)
            is PostResourceDTO.Data.Post -> {
                // A post can only be mapped together with the page it belongs to
                if (page == null) {
                    // Without a page, the post is reported as a MapperFailure that names this
                    // class.
                    Failure.MapperFailure(app.mapper3.ItemMapper2::class).toLeft()
                } else {
                    // Unlike the other branches, the post mapper receives the raw page DTO rather
                    // than the mapped pageV2, which is only attached afterwards.
                    this.postMapper.mapPageItem(data, PageItemMapper.Data(page))
                            .map { post -> post.copy(page = pageV2) }
                }
            }
            is PostResourceDTO.Data.Unpublished -> this.unpublishedMapper.mapPost(data)
			        .map { data -> data.copy(page = pageV2) }
        }
	}
}

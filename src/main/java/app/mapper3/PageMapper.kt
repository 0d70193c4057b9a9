/*
 * Maps a page payload to a PostResourcePage whose data and page are the same PageV2.
 * PageDataMapper maps the categories first, and a failure there fails the whole page. The banner
 * and profile images are then mapped separately, and their failures are dropped.
 */
package app.mapper3

import app.album.mapper.MediaItemMapper
import app.category.PageV2
import app.content.PostResourcePage
import app.either.Either
import app.either.map
import app.either.getOrNull
import app.extensions.listOfNullable
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.mapper5.CategoryMapper
import app.mapping3.Mapper2

class PageMapper(private val dataMapper: PageDataMapper) : Mapper2<PostResourceDTO.Data.Page, PostResourcePage> {
	override fun map(item: PostResourceDTO.Data.Page): Either<Failure, PostResourcePage> = mapPage(item)

	/**
	 * Both fields get the one PageV2 built by the data mapper, so they never differ.
	 */
	fun mapPage(item: PostResourceDTO.Data.Page) = this.dataMapper.mapPageData(item)
			.map { PostResourcePage(
					id = item.id,
					data = it,
					page = it,
			) }

	class PageDataMapper(
			private val categoryDataDomainMapper: CategoryMapper,
			private val imageMapper: MediaItemMapper,
	) : Mapper2<PostResourceDTO.Data.Page, PageV2> {
		override fun map(item: PostResourceDTO.Data.Page): Either<Failure, PageV2> = mapPageData(item)

		/**
		 * Null categories are treated as an empty list. Each image field gives a one-element list
		 * when it is present and maps successfully, and an empty list when it is null or its
		 * mapping fails.
		 */
		fun mapPageData(item: PostResourceDTO.Data.Page) : Either<Failure, PageV2> =
				this.categoryDataDomainMapper.toDomainList(item.categories.orEmpty())
						.map { categories ->
							PageV2(
									categories = categories,
									id = item.id,
									name = item.name,
									acronym = item.acronym,
									bannerImages = item.bannerImage?.let { this.imageMapper.toData(it).getOrNull()?.let { listOfNullable(it) } } ?: listOf(),
									profileImages = item.profileImage?.let { this.imageMapper.toData(it).getOrNull()?.let { listOfNullable(it) } } ?: listOf(),
							)
						}
	}
}

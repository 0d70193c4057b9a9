/*
 * Converts articles between their transfer and domain forms, handing the content tree to a
 * converter and each nested part to its own mapper. Only the content conversion decides success:
 * its Left becomes the Left of the whole result. A failed author, banner image, page or file list
 * just becomes null or an empty list. Fields with no mapper are copied across as they are.
 */
package app.mapping2

import app.mapping3.toDataList
import app.mapping3.toDomainList
import app.album.mapper.MediaItemMapper
import app.article.data.ArticleDTO
import app.author.AuthorDTO
import app.category.PageV2
import app.converter.DocumentConverter
import app.either.Either
import app.failure.Failure
import app.either.getListOrEmpty
import app.either.getOrNull
import app.mapper5.ListingMapper
import app.mapping3.Mapper
import app.page.model2.PageV2DTO
import article.Article
import image.dto.ImageV2DTO

class ItemMapper(
    private val authorMapper: app.mapping5.ItemMapper,
    private val fileMapper: mapping3.ItemMapper,
    private val imageMapper: MediaItemMapper,
    private val nodeMapper: DocumentConverter,
    private val pageMapper: ListingMapper,
) : Mapper<ArticleDTO, Article> {
    /**
     * A null author, banner image or page stays null without calling its mapper. Files are always
     * mapped, and an empty list stands in for their failure.
     */
    override fun toDomain(item: ArticleDTO): Either<Failure, Article> {
        // Content is converted first because its failure returns a Left carrying that failure, and
        // no Article is built.
        return when (val node = nodeMapper.convertRoot(item.content)) {
            is Either.Left -> Either.Left(node.a)
            is Either.Right -> Either.Right(
                Article(
                    id = item.id,
                    content = node.b,
                    title = item.title,
                    author = item.author?.let { authorMapper.toDomain(it).getOrNull() },
                    bannerImage = item.bannerImage?.let { imageMapper.toData(it).getOrNull() },
                    draft = item.draft,
                    files = fileMapper.toDomainList(item.files).getListOrEmpty(),
                    page = item.page?.let { pageMapper.toDomainItem(it).getOrNull() as PageV2? },
                    plainContent = item.plainContent,
                    readingTimeEstimateInSeconds = item.readingTimeEstimateInSeconds,
                )
            )
        }
    }

    /**
     * Nested results are cast to their DTO types after unwrapping; a null from a failed mapping
     * passes the nullable cast as null.
     */
    override fun toDto(item: Article): Either<Failure, ArticleDTO> {
        return when (val nodeDTO = nodeMapper.convertTree(item.content)) {
            is Either.Left -> Either.Left(nodeDTO.a)
            is Either.Right -> Either.Right(
                ArticleDTO(
                    id = item.id,
                    content = nodeDTO.b,
                    title = item.title,
                    author = item.author?.let { authorMapper.toData(it).getOrNull() as AuthorDTO? },
                    bannerImage = item.bannerImage?.let { imageMapper.toDomain(it).getOrNull() as ImageV2DTO? },
                    draft = item.draft,
                    files = fileMapper.toDataList(item.files).getListOrEmpty(),
                    page = item.page?.let { pageMapper.toDataItem(it).getOrNull() as PageV2DTO? },
                    plainContent = item.plainContent,
                    readingTimeEstimateInSeconds = item.readingTimeEstimateInSeconds,
                )
            )
        }
    }
}

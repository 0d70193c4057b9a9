package app.mapper3

import app.article.data.ArticleDTO
import app.content.PostResourceArticle
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.mapping2.ItemMapper
import app.mapping3.Mapper2

class ArticleMapper(private val articleMapper: ItemMapper) : Mapper2<PostResourceDTO.Data.Article, PostResourceArticle> {

    override fun map(o: PostResourceDTO.Data.Article): Either<Failure, PostResourceArticle> {
        return mapArticle(o as PostResourceDTO.Data.Article)
    }

    fun mapArticle(item: PostResourceDTO.Data.Article): Either<Failure, PostResourceArticle> {
        // Every article field is copied into an ArticleDTO so the shared mapper does the
        // conversion. A field later added to ArticleDTO with a default would stay at that default
        // here.
        return articleMapper.toDomain(
            ArticleDTO(
                id = item.id,
                content = item.content,
                title = item.title,
                author = item.author,
                bannerImage = item.bannerImage,
                draft = item.draft,
                page = item.page,
                plainContent = item.plainContent,
                readingTimeEstimateInSeconds = item.readingTimeEstimateInSeconds,
            )
        )
            .map {
                PostResourceArticle(
                    id = it.id,
                    data = it,
                )
            }
    }

}

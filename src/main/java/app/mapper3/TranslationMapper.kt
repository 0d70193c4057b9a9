package app.mapper3

import app.mapping3.toDomainList
import app.mapping3.toDtoList
import app.either.Either
import app.failure.Failure
import app.feed.model.PostCategoryDTO as Category
import app.content.PostCategory
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper

class TranslationMapper(private val translationMapper: ShortcutItemMapper) : Mapper<Category, PostCategory> {

    override fun toDomain(value: Category): Either<Failure, PostCategory> = mapTranslation(value)

    override fun toData(value: PostCategory): Either<Failure, Category> = mapTranslationReverse(value)

    fun mapTranslation(item: Category): Either<Failure, PostCategory> {
        return when (val result = translationMapper.toDomainList(item.translations)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(PostCategory(item.id, result.value, item.icon))
        }
    }

    fun mapTranslationReverse(item: PostCategory): Either<Failure, Category> {
        // Unlike the channel reverse mapping, the translations go to toDtoList without any
        // filtering.
        return when (val result = translationMapper.toDtoList(item.translations)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(Category(item.id, result.value, item.icon))
        }
    }
}

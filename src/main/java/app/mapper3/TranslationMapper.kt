package app.mapper3

import app.either.Either
import app.feed.model.Category
import app.content.PostCategory
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper

class TranslationMapper(private val translationMapper: ShortcutItemMapper) : Mapper {

    override fun map(value: Any): Either<Any, Any> = mapTranslation(value as Category)

    /**
     * A value that is not a PostCategory throws ClassCastException at the cast.
     */
    override fun mapReverse(value: Any): Either<Any, Any> = mapTranslationReverse(value as PostCategory)

    fun mapTranslation(item: Category): Either<Any, Any> {
        // Only translations are converted. id and icon are copied, and a failed conversion returns
        // its Left value.
        return when (val result = translationMapper.toDomainList(item.translations)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(PostCategory(item.id, result.value, item.icon))
        }
    }

    fun mapTranslationReverse(item: PostCategory): Either<Any, Any> {
        return when (val result = translationMapper.toDtoList(item.translations)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(Category(item.id, result.value, item.icon))
        }
    }
}

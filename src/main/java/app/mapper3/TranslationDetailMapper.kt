package app.mapper3

import app.mapping3.toDomainList
import app.mapping3.toDataList
import app.either.Either
import app.failure.Failure
import app.content.PostCategory
import feed.model.PostCategoryParcel
import app.mapping.translation.ShortcutModelMapper
import app.mapping3.Mapper

class TranslationDetailMapper(private val translationMapper: ShortcutModelMapper) : Mapper<PostCategory, PostCategoryParcel> {

    override fun toDomain(value: PostCategory): Either<Failure, PostCategoryParcel> = mapTranslation(value)

    /**
     * A value that is not a PostCategoryParcel throws ClassCastException at the cast.
     */
    override fun toData(value: PostCategoryParcel): Either<Failure, PostCategory> = mapDetail(value)

    /**
     * Only translations are converted, through toDomainList. id and icon are copied unchanged, and
     * Left passes through.
     */
    fun mapTranslation(item: PostCategory): Either<Failure, PostCategoryParcel> {
        return when (val result = translationMapper.toDomainList(item.translations)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(PostCategoryParcel(item.id, result.value, item.icon))
        }
    }

    fun mapDetail(item: PostCategoryParcel): Either<Failure, PostCategory> {
        return when (val result = translationMapper.toDataList(item.translations)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(PostCategory(item.id, result.value, item.icon))
        }
    }
}

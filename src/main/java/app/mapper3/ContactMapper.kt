/*
 * Converts between channel DTOs and Channel domain objects in both directions. Each direction runs
 * the translations through the shortcut item mapper and copies id and cityId unchanged. A Left
 * from that conversion is returned with the same failure, and no object is built.
 */
package app.mapper3

import app.mapping3.toDomainList
import app.mapping3.toDtoList
import app.either.Either
import app.failure.Failure
import app.feed.model.PostChannelDTO
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper
import app.model4.Channel
import translation.Translation

class ContactMapper(private val translationMapper: ShortcutItemMapper) : Mapper<PostChannelDTO, Channel> {

    override fun toDomain(value: PostChannelDTO): Either<Failure, Channel> = mapContact(value)

    override fun toData(value: Channel): Either<Failure, PostChannelDTO> = mapContactReverse(value)

    fun mapContact(item: PostChannelDTO): Either<Failure, Channel> {
        return when (val result = translationMapper.toDomainList(item.translations)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(Channel(item.id, item.cityId, result.value))
        }
    }

    fun mapContactReverse(item: Channel): Either<Failure, PostChannelDTO> {
        // Translations that are not Translation instances are dropped before conversion.
        return when (val result = translationMapper.toDtoList(item.translations.filterIsInstance<Translation>())) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(PostChannelDTO(item.id, item.cityId, result.value))
        }
    }
}

/*
 * Builds the page-facing channel summary of a city. Each channel with usable translations becomes
 * a Channel tied to the city's id, the optional profile image is mapped, and the result is always
 * Right.
 */
package app.mapping

import app.album.mapper.MediaItemMapper
import app.city.model.City as PageChannelsCityDTO
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper2
import app.mapping3.toEcList
import app.model4.Channel
import app.model4.ChannelForPage

class GroupMapper(
    private val imageMapper: MediaItemMapper,
    private val translationMapper: ShortcutItemMapper,
) : Mapper2<PageChannelsCityDTO, ChannelForPage> {

    override fun map(input: PageChannelsCityDTO): Either<Failure, ChannelForPage> {
        val channels = mutableListOf<Channel>()
        for (channel in input.channels) {
            // A channel whose translations cannot be mapped is skipped rather than failing the
            // whole city, so the output list can be shorter than input.channels.
            val translation = translationMapper.toEcList(channel.translations).getOrNull() ?: continue

            channels.add(
                Channel(
                    id = channel.id,
                    cityId = input.id,
                    translations = translation
                )
            )
        }
        val image = input.profileImage?.let { imageMapper.toData(it).getOrNull() }

        return Either.Right(
            ChannelForPage(
                acronym = input.acronym,
                channels = channels,
                id = input.id,
                name = input.name,
                profileImage = image
            )
        )
    }
}

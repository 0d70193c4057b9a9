package app.city.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.failure.Failure
import app.image.ImageV2
import app.mapping3.Mapper
import image.dto.ImageV2DTO

/**
 * Maps a server image to the image model and back, for the city and page mappers. The work is
 * MediaItemMapper's, which names the two directions the other way round.
 */
class ImageV2Mapper(private val mediaItemMapper: MediaItemMapper) : Mapper<ImageV2DTO, ImageV2> {

    override fun toDomain(item: ImageV2DTO): Either<Failure, ImageV2> = mediaItemMapper.toData(item)

    override fun toDto(item: ImageV2): Either<Failure, ImageV2DTO> = mediaItemMapper.toDomain(item)
}

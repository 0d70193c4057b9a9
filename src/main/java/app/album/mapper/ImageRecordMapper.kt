package app.album.mapper

import app.failure.Failure
import image.dto.PhotoDTO
import app.either.Either
import app.image.Photo
import app.mapping3.Mapper

class ImageRecordMapper(private val imageMapper: MediaItemMapper) :
    Mapper<
            PhotoDTO,
            Photo> {

    override fun toDomain(item: PhotoDTO): Either<Failure, Photo> {
        // A Left from the image mapper is re-wrapped and returned, so no Photo is built without
        // its image.
        return when (val imageResult = imageMapper.toData(item.image)) {
            is Either.Left ->  Either.Left(imageResult.value)
            is Either.Right ->  Either.Right(
                Photo(
                    id = item.id,
                    image = imageResult.value,
                    pageId = item.pageId,
                    imageType = item.imageType?.let { Photo.ImageType.fromValue(it) }
                )
            )
        }
    }

    override fun toData(item: Photo): Either<Failure, PhotoDTO> {
        return when (val imageResult = imageMapper.toDomain(item.image)) {
            is Either.Left ->  Either.Left(imageResult.value)
            is Either.Right ->  Either.Right(
                PhotoDTO(
                    id = item.id,
                    image = imageResult.value,
                    pageId = item.pageId,
                    imageType = item.imageType?.string
                )
            )
        }
    }
}

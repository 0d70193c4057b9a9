package app.album.mapper

import app.failure.Failure
import app.either.Either
import app.image.ImageMetaData
import app.image2.ImageMetaDataParcel
import app.mapping3.Mapper

/**
 * Copies the image metadata to and from its parcel form; fields are copied unchanged.
 */
class MetaDataMapper : Mapper<ImageMetaData, ImageMetaDataParcel> {

    override fun toDomain(item: ImageMetaData): Either<Failure, ImageMetaDataParcel> {
        return Either.Right(
            ImageMetaDataParcel(
                aspectRatio = item.aspectRatio,
                height = item.height,
                width = item.width,
                orientation = item.orientation
            )
        )
    }

    /**
     * Named arguments make the differing order of orientation and width harmless.
     */
    override fun toData(item: ImageMetaDataParcel): Either<Failure, ImageMetaData> {
        return Either.Right(
            ImageMetaData(
                aspectRatio = item.aspectRatio,
                height = item.height,
                orientation = item.orientation,
                width = item.width
            )
        )
    }
}

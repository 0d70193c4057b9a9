package app.album.mapper

import app.failure.Failure
import app.either.Either
import app.image.ImageMetaData
import app.mapping3.Mapper

/**
 * Both sides share the simple name ImageMetaData, so the parcel type is written fully qualified to
 * tell the two apart. Fields are copied unchanged.
 */
class MetaDataMapper : Mapper<ImageMetaData, parcel.ImageMetaData> {

    override fun toDomain(item: ImageMetaData): Either<Failure, parcel.ImageMetaData> {
        return Either.Success(
            parcel.ImageMetaData(
                aspectRatio = item.aspectRatio,
                height = item.height,
                width = item.width,
                orientation = item.orientation
            )
        )
    }

    override fun toData(item: parcel.ImageMetaData): Either<Failure, ImageMetaData> {
        return Either.Success(
            ImageMetaData(
                aspectRatio = item.aspectRatio,
                height = item.height,
                orientation = item.orientation,
                width = item.width
            )
        )
    }
}

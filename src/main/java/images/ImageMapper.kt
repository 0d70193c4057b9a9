package images

import app.album.mapper.ItemDataMapper
import app.either.Either
import app.failure.Failure
import app.image.ImageV2
import app.image2.ImageParcel
import app.mapping3.Mapper

/** Maps a picture to the parcel that a sheet or another screen is handed, and back (ItemDataMapper). */
class ImageMapper(private val images: ItemDataMapper) : Mapper<ImageV2, ImageParcel> {

    override fun toDomain(item: ImageV2): Either<Failure, ImageParcel> = images.toDomain(item)

    override fun toData(item: ImageParcel): Either<Failure, ImageV2> = images.toData(item)
}

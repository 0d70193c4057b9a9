/*
 * Translates image metadata between the DTO's ComputedMeta and the domain ImageMetaData by copying
 * aspect ratio, height, width and orientation by name, with no checks or conversion. Both
 * directions always return Right, so a caller's Left branch is never taken here.
 */
package app.album.mapper

import app.failure.Failure
import image.dto.ImageV2DTO
import app.either.Either
import app.image.ImageMetaData
import app.mapping3.Mapper

class AreaMapper :
    Mapper<ImageV2DTO.ComputedMeta,
            ImageMetaData> {

    override fun toDomain(item: ImageV2DTO.ComputedMeta): Either<Failure, ImageMetaData> {
        return Either.Right(
            ImageMetaData(
                aspectRatio = item.aspectRatio,
                height = item.height,
                width = item.width,
                orientation = item.orientation
            )
        )
    }

    override fun toData(item: ImageMetaData): Either<Failure, ImageV2DTO.ComputedMeta> {
        return Either.Right(
            ImageV2DTO.ComputedMeta(
                aspectRatio = item.aspectRatio,
                height = item.height,
                width = item.width,
                orientation = item.orientation
            )
        )
    }
}

package filemappers

import app.either.Either
import app.failure.Failure
import app.files.Uploader
import app.uploader.model.UploaderParcelable
import mapping3.ImageMapper

/**
 * Converts a file's uploader to its parcelable form and back, field by field, as ImageMapper does.
 */
class UploaderMapper(private val mapper: ImageMapper = ImageMapper()) {

    fun fromData(item: Uploader): Either<Failure, UploaderParcelable?> = mapper.toDomain(item)

    fun toData(item: UploaderParcelable): Either<Failure, Uploader> = mapper.toData(item)
}

package mapping3

import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import files.FileDto
import app.files.File2
import app.media2.FileType
import app.album.mapper.MediaItemMapper
import app.mapping3.Mapper

class ItemMapper(
    private val imageMapper: MediaItemMapper,
    private val uploaderMapper: UploaderMapper
) : Mapper<FileDto, File2> {

    /**
     * The MIME type string becomes a FileType, and nested results are unwrapped with getOrNull, so
     * no Left from the image or uploader mapper reaches the caller.
     */
    override fun toDomain(item: FileDto): Either<Failure, File2> =
        Either.Right(
            File2(
                item.fileName,
                FileType.fromMimeType(item.fileType),
                item.pageCount,
                item.previewImage?.let { imageMapper.toData(it).getOrNull() },
                item.size,
                item.uploader?.let { uploaderMapper.toDomain(it).getOrNull() },
                item.url
            )
        )

    /**
     * The uploader is mapped even when it is null, and its failure is the only way this direction
     * returns Left; the preview image result is unwrapped without that check.
     */
    override fun toData(item: File2): Either<Failure, FileDto> =
        when (val uploader = uploaderMapper.toData(item.uploader)) {
            is Either.Left -> Either.Left(uploader.value)
            is Either.Right -> Either.Right(
                FileDto(
                    item.title,
                    item.fileType.mimeType,
                    item.pageCount,
                    item.previewImage?.let { imageMapper.toDomain(it).getOrNull() },
                    item.size,
                    uploader.value,
                    item.url
                )
            )
        }
}

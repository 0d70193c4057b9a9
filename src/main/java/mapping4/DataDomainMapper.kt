package mapping4

import app.album.mapper.AreaMapper
import app.either.Either
import app.either.getOrNull
import app.files.Uploader
import app.image.ImageMetaData
import mapping4.Mapper
import app.storage.data.UploadResponseDTO
import app.upload.UploadResponse
import files.UploaderDto
import image.dto.ImageV2DTO
import mapping3.UploaderMapper
import app.media2.FileType
import app.either.map
import app.either.flatMap

/**
 * The three injected mappers serve both directions, and s3Mapper handles both the main s3 item and
 * the original s3 item.
 */
class DataDomainMapper(
    private val imageAnalysisMapper: AreaMapper,
    private val s3Mapper: ItemDtoMapper,
    private val uploaderMapper: UploaderMapper
)
    : Mapper {

    override fun mapForward(item: Any?): Either<*, *> {
        // A null argument or one of another type makes the cast throw instead of producing an
        // Either.
        return toDomainSubmission(item as UploadResponseDTO)
    }

    override fun mapBackward(item: Any?): Either<*, *> {
        return toDataSubmission(item as UploadResponse)
    }

    fun toDomainSubmission(item: UploadResponseDTO): Either<*, *> {
        // The s3 item is mapped first. toDomainItem only returns Right, so the uploader mapping
        // decides whether a response is built.
        return s3Mapper.toDomainItem(item.s3)
            .flatMap { s3m ->
                val s3Item = s3m as UploadResponse.S3O
                uploaderMapper.toDomain(item.uploader)
                    .map { umr ->
                        val uploader = umr as Uploader
                        UploadResponse(
                            fileName = item.fileName,
                            imageAnalysis = item.imageAnalysis?.let {
                                // A null imageAnalysis stays null. A present one is mapped and
                                // unwrapped with getOrNull, so it is not part of the flatMap chain
                                // and cannot stop the outer result.
                                imageAnalysisMapper.toDomain(it).getOrNull() as ImageMetaData?
                            },
                            fileType = FileType.from(item.fileType),
                            ownerId = item.ownerId,
                            purpose = item.purpose,
                            s3 = s3Item,
                            size = item.size,
                            uploader = uploader,
                            originalS3 = item.originalS3?.let {
                                // The original s3 item goes through the same mapper as s3, but it
                                // is unwrapped with getOrNull rather than chained.
                                s3Mapper.toDomainItem(it).getOrNull() as UploadResponse.S3O?
                            }
                        )
                    }
            }
    }

    /**
     * fileType is written with toString() here and read back with FileType.from in toDomainSubmission,
     * so a round trip keeps it only when the two agree.
     */
    fun toDataSubmission(item: UploadResponse): Either<*, *> {
        return s3Mapper.toDataItem(item.s3)
            .flatMap { s3m ->
                val s3Item = s3m as UploadResponseDTO.S3
                uploaderMapper.toData(item.uploader)
                    .map { umr ->
                        val uploader = umr as UploaderDto
                        UploadResponseDTO(
                            fileName = item.fileName,
                            fileType = item.fileType.toString(),
                            ownerId = item.ownerId,
                            purpose = item.purpose,
                            s3 = s3Item,
                            size = item.size,
                            uploader = uploader,
                            imageAnalysis = item.imageAnalysis?.let {
                                // The image analysis converts back to ImageV2DTO.ComputedMeta and,
                                // as in the forward direction, is kept outside the chain.
                                imageAnalysisMapper.toData(it).getOrNull() as ImageV2DTO.ComputedMeta?
                            },
                            originalS3 = item.originalS3?.let {
                                s3Mapper.toDataItem(it).getOrNull() as UploadResponseDTO.S3?
                            }
                        )
                    }
            }
    }


}

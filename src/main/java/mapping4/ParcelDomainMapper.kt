/*
 * Converts an upload result between the domain UploadResponse and the upload2 UploadResponse used
 * for parcels. mapForward goes to the parcel form and mapBackward goes back to the domain form,
 * and each casts its untyped argument first. Both directions map the s3 item, then the uploader,
 * and build the target inside the uploader map. The image analysis and the original s3 item are
 * mapped separately and unwrapped with getOrNull.
 */
package mapping4

import app.album.mapper.MetaDataMapper
import app.either.Either
import app.either.getOrNull
import app.files.Uploader
import app.image.ImageMetaData
import app.image2.ImageMetaDataParcel as Image2MetaData
import mapping4.Mapper
import app.upload.UploadResponse
import app.upload2.UploadResponse as UploadResponseParcel
import app.uploader.model.UploaderParcelable
import mapping3.ImageMapper
import app.media2.FileType
import app.either.map
import app.either.flatMap

class ParcelDomainMapper(
    private val imageAnalysisMapper: MetaDataMapper,
    private val s3Mapper: ParcelItemMapper,
    private val uploaderMapper: ImageMapper
)
    : Mapper {

    override fun mapForward(item: Any?): Either<*, *> {
        // The cast throws on null or on a wrong type.
        return toParcelSubmission(item as UploadResponse)
    }

    override fun mapBackward(item: Any?): Either<*, *> {
        return toDomainSubmission(item as UploadResponseParcel)
    }

    fun toParcelSubmission(item: UploadResponse): Either<*, *> {
        // toParcelItem always returns Right, so the s3 step never ends the chain.
        return s3Mapper.toParcelItem(item.s3)
            .flatMap { s3 ->
                val s3Item = s3 as UploadResponseParcel.S3
                uploaderMapper.toDomain(item.uploader)
                    .map { uploaderMapper ->
                        val uploader = uploaderMapper as UploaderParcelable
                        UploadResponseParcel(
                            fileName = item.fileName,
                            fileType = item.fileType.toString(),
                            ownerId = item.ownerId,
                            purpose = item.purpose,
                            s3 = s3Item,
                            size = item.size,
                            uploader = uploader,
                            imageAnalysis = item.imageAnalysis?.let {
                                // A null imageAnalysis stays null. A present one is mapped to the
                                // parcel metadata type, and getOrNull keeps its outcome out of the
                                // chain.
                                imageAnalysisMapper.toDomain(it).getOrNull() as Image2MetaData?
                            },
                            originalS3 = item.originalS3?.let {
                                s3Mapper.toParcelItem(it).getOrNull() as UploadResponseParcel.S3?
                            }
                        )
                    }
            }
    }

    /**
     * fileType arrives as a string and is parsed with FileType.from, the counterpart of toString()
     * in toParcelSubmission.
     */
    fun toDomainSubmission(item: UploadResponseParcel): Either<*, *> {
        return s3Mapper.toDomainItem(item.s3)
            .flatMap { s3 ->
                val s3Item = s3 as UploadResponse.S3O
                // As in toParcelSubmission, the lambda parameter shadows the property; here the result
                // of toData is cast to Uploader.
                uploaderMapper.toData(item.uploader)
                    .map { uploaderMapper ->
                        val uploader = uploaderMapper as Uploader
                        UploadResponse(
                            fileName = item.fileName,
                            fileType = FileType.from(item.fileType),
                            ownerId = item.ownerId,
                            purpose = item.purpose,
                            s3 = s3Item,
                            size = item.size,
                            uploader = uploader,
                            imageAnalysis = item.imageAnalysis?.let {
                                imageAnalysisMapper.toData(it).getOrNull() as ImageMetaData?
                            },
                            originalS3 = item.originalS3?.let {
                                s3Mapper.toDomainItem(it).getOrNull() as UploadResponse.S3O?
                            }
                        )
                    }
            }
    }


}

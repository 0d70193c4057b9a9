/*
 * Converts between preview sources and saved upload states in both directions, picking one of four
 * nested mappers by the input's subtype. Every conversion returns an Either, so a failed inner
 * conversion comes back as a left value instead of a thrown error. mapStates and mapItems run the
 * same dispatch over whole lists through ResultListMapper. The uploading and failed pairs copy
 * fields straight across and always succeed. The remote and edited pairs depend on the injected
 * domain-parcel converters and can fail.
 */
package mapper

import app.either.Either
import app.either.left
import app.either.right
import app.failure.Failure
import app.gallery.vhu.EditedUpload
import app.gallery.vhu.PreviewSource
import app.gallery.vhu.UploadFailed
import app.gallery.vhu.UploadState
import app.gallery.vhu.Uploading
import app.image.ImageV2
import app.album.mapper.ItemDataMapper
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.upload.UploadResponse
import uploadmapping.UploadResponseDomainParcelMapper
import app.either.flatMap

/**
 * The preview is the first type and the upload state the second, so mapForward turns a preview
 * into a state and mapBackward does the reverse.
 */
class UploadItemMapper(
    private val editedMapper: EditedMapper,
    private val failedMapper: FailedMapper,
    private val uploadedMapper: UploadedMapper,
    private val uploadingMapper: UploadingMapper
) : Mapper<PreviewSource, UploadState> {

    /** The previews of the saved upload states; states that fail to map are left out. */
    fun mapStates(states: List<UploadState>) = ResultListMapper.mapItemsSecond(this, states)

    /** The upload states to save for the previews; previews that fail to map are left out. */
    fun mapItems(previews: List<PreviewSource>) = ResultListMapper.mapItemsFirst(this, previews)

    /**
     * This when has no else branch, so it compiles only because it covers every UploadState
     * subtype. A new subtype needs a branch here.
     */
    override fun mapBackward(item: UploadState): Either<Failure, PreviewSource> =
        when (item) {
            is EditedUpload -> editedMapper.mapBackward(item)
            is UploadFailed -> failedMapper.mapBackward(item)
            is Uploading -> uploadingMapper.mapBackward(item)
            is UploadState.UploadResult -> uploadedMapper.mapBackward(item)
        }

    /**
     * RemotePreview goes to the uploaded mapper, and each of the three local preview kinds goes to
     * its own mapper.
     */
    override fun mapForward(item: PreviewSource): Either<Failure, UploadState> =
        when (item) {
            is PreviewSource.LocalPreview.EditedPreview -> editedMapper.mapForward(item)
            is PreviewSource.LocalPreview.FailedPreview -> failedMapper.mapForward(item)
            is PreviewSource.RemotePreview -> uploadedMapper.mapForward(item)
            is PreviewSource.LocalPreview.UploadingPreview -> uploadingMapper.mapForward(item)
        }

    /**
     * Copies localUri and uuid unchanged both ways, so an uploading item round-trips exactly and
     * never yields a left.
     */
    class UploadingMapper : Mapper<PreviewSource.LocalPreview.UploadingPreview, Uploading> {

        override fun mapBackward(item: Uploading): Either<Failure, PreviewSource.LocalPreview.UploadingPreview> =
            right(PreviewSource.LocalPreview.UploadingPreview(item.localUri, item.uuid))

        override fun mapForward(item: PreviewSource.LocalPreview.UploadingPreview): Either<Failure, Uploading> =
            right(Uploading(item.localUri, item.uuid))
    }

    /**
     * Works like the uploading mapper but also carries the failure reason across untouched.
     */
    class FailedMapper :
        Mapper<PreviewSource.LocalPreview.FailedPreview, UploadFailed> {
        override fun mapBackward(item: UploadFailed): Either<Failure, PreviewSource.LocalPreview.FailedPreview> =
            right(PreviewSource.LocalPreview.FailedPreview(item.localUri, item.uuid, item.reason))

        override fun mapForward(item: PreviewSource.LocalPreview.FailedPreview): Either<Failure, UploadFailed> =
            right(UploadFailed(item.localUri, item.uuid, item.reason))
    }

    class UploadedMapper(
        private val imageDomainParcelMapper: ItemDataMapper,
        private val uploadResponseDomainParcelMapper: UploadResponseDomainParcelMapper
    ) : Mapper<PreviewSource.RemotePreview, UploadState.UploadResult> {

        /**
         * Each result kind goes back through its own converter. flatMap passes a left through as
         * it is and wraps only a right in RemotePreview.
         */
        override fun mapBackward(item: UploadState.UploadResult): Either<Failure, PreviewSource.RemotePreview> =
            when (item) {
                is UploadState.UploadResult.Image2 -> imageDomainParcelMapper.toData(item.upload).flatMap { right(PreviewSource.RemotePreview(it)) }
                is UploadState.UploadResult.UploadResponse -> uploadResponseDomainParcelMapper.toDomain(item.upload)
                    .flatMap { right(PreviewSource.RemotePreview(it)) }
            }

        /**
         * Branches on the runtime type of the upload held in the preview. ImageV2 becomes Image2
         * and UploadResponse becomes the UploadResponse result.
         */
        override fun mapForward(item: PreviewSource.RemotePreview): Either<Failure, UploadState.UploadResult> =
            when (val upload = item.upload) {
                is ImageV2 -> imageDomainParcelMapper.toDomain(upload).flatMap { right(UploadState.UploadResult.Image2(it)) }
                is UploadResponse -> uploadResponseDomainParcelMapper.toParcel(upload)
                    .flatMap { right(UploadState.UploadResult.UploadResponse(it)) }
                // any other upload type cannot be mapped
                else -> left(Failure.MapperFailure(ItemMappers.UnknownItemMapper::class))
            }
    }

    /**
     * Keeps localUri and uuid and converts only the nested upload, so an edited item fails exactly
     * when its upload conversion fails.
     */
    class EditedMapper(private val uploadResponseDomainParcelMapper: UploadResponseDomainParcelMapper) :
        Mapper<PreviewSource.LocalPreview.EditedPreview, EditedUpload> {
        override fun mapBackward(item: EditedUpload): Either<Failure, PreviewSource.LocalPreview.EditedPreview> =
            uploadResponseDomainParcelMapper.toDomain(item.upload)
                .flatMap { upload -> right(PreviewSource.LocalPreview.EditedPreview(item.localUri, item.uuid, upload)) }

        override fun mapForward(item: PreviewSource.LocalPreview.EditedPreview): Either<Failure, EditedUpload> =
            uploadResponseDomainParcelMapper.toParcel(item.upload)
                .flatMap { upload -> right(EditedUpload(item.localUri, item.uuid, upload)) }
    }
}

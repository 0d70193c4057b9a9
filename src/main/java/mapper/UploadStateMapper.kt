/*
 * Converts gallery upload entries to their parcelable forms and back, choosing one of three nested
 * mappers by the entry's case. mapUploadItem and mapUploadDto switch on the case and hand the
 * entry to FailedMapper, UploadingMapper or UploadedMapper, and the list forms run these through
 * ResultListMapper. The failed and uploading cases copy title, uri and id, plus reason for a
 * failure. Only the remote case converts fields: the file becomes a FileParcel and the uploader
 * goes through UploaderMapper.
 */
package mapper

import app.either.getOrNull
import app.either.right
import app.gallery.vhu.ParcelableEntry
import app.gallery.vhu.ParcelableEntry.FailedParcelable
import app.gallery.vhu.ParcelableEntry.RemoteParcelable
import app.gallery.vhu.ParcelableEntry.UploadingParcelable
import app.gallery.vhu.UploadEntry
import app.gallery.vhu.UploadEntry.LocalEntry
import app.gallery.vhu.UploadEntry.RemoteEntry
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import filemappers.UploaderMapper
import app.files2.FileParcel
import app.files.File2
import okhttp3.MediaType.Companion.toMediaType

class UploadStateMapper(private val failedMapper: FailedMapper, private val uploadedMapper: UploadedMapper,
                        private val uploadingMapper: UploadingMapper) : Mapper<UploadEntry, ParcelableEntry> {

    override fun mapFirst(item: UploadEntry) = mapUploadItem(item)

    override fun mapSecond(item: ParcelableEntry) = mapUploadDto(item)

    /**
     * This when has no else branch, so a new UploadEntry case needs a branch here, one in
     * mapUploadDto, and a nested mapper.
     */
    fun mapUploadItem(item: UploadEntry) = when (item) {
        is LocalEntry.FailedEntry -> failedMapper.mapFailedItem(item)
        is LocalEntry.UploadingEntry -> uploadingMapper.mapUploadingItem(item)
        is RemoteEntry -> uploadedMapper.mapUploadedItem(item)
    }

    fun mapUploadItems(uploads: List<UploadEntry>) = ResultListMapper.mapItemsFirst(this, uploads)

    fun mapUploadDto(item: ParcelableEntry) = when (item) {
        is FailedParcelable -> failedMapper.mapFailedDto(item)
        is RemoteParcelable -> uploadedMapper.mapUploadedDto(item)
        is UploadingParcelable -> uploadingMapper.mapUploadingDto(item)
    }

    fun mapUploadDtos(uploads: List<ParcelableEntry>) = ResultListMapper.mapItemsSecond(this, uploads)

    class FailedMapper : Mapper<LocalEntry.FailedEntry, FailedParcelable> {

        override fun mapFirst(item: LocalEntry.FailedEntry) = mapFailedItem(item)

        override fun mapSecond(item: FailedParcelable) = mapFailedDto(item)

        // Both constructors take their arguments by position, so title, uri, id and reason must
        // stay in the same order on FailedEntry and FailedParcelable.
        fun mapFailedItem(item: LocalEntry.FailedEntry) = FailedParcelable(item.title, item.uri, item.id, item.reason).right()

        fun mapFailedDto(item: FailedParcelable) = LocalEntry.FailedEntry(item.title, item.uri, item.id, item.reason).right()

    }

    class UploadedMapper(private val uploaderMapper: UploaderMapper) : Mapper<RemoteEntry, RemoteParcelable> {

        override fun mapFirst(item: RemoteEntry) = mapUploadedItem(item)

        override fun mapSecond(item: RemoteParcelable) = mapUploadedDto(item)

        /**
         * The media type is stored as its string form, and a missing uploader stays null. The
         * uploader's conversion result is reduced with getOrNull, so whatever it yields, this
         * method still returns right.
         */
        fun mapUploadedItem(item: RemoteEntry) = FileParcel(
                fileName = item.title,
                fileType = item.upload.fileType.toString(),
                size = item.upload.size,
                uploader = item.upload.uploader?.let { uploaderMapper.fromData(it).getOrNull() },
                url = item.upload.url).let { RemoteParcelable(it) }.right()

        /**
         * toMediaType parses the stored string and throws IllegalArgumentException when it is not
         * a valid media type. A parcel whose fileType did not come from mapUploadedItem can
         * therefore throw here instead of returning a failure.
         */
        fun mapUploadedDto(item: RemoteParcelable) = File2(
                name = item.file.fileName,
                fileType = item.file.fileType.toMediaType(),
                size = item.file.size,
                uploader = item.file.uploader?.let { uploaderMapper.toData(it).getOrNull() },
                url = item.file.url).let { RemoteEntry(it) }.right()

    }

    class UploadingMapper : Mapper<LocalEntry.UploadingEntry, UploadingParcelable> {

        override fun mapFirst(item: LocalEntry.UploadingEntry) = mapUploadingItem(item)

        override fun mapSecond(item: UploadingParcelable) = mapUploadingDto(item)

        fun mapUploadingItem(item: LocalEntry.UploadingEntry) = UploadingParcelable(item.title, item.uri, item.id).right()

        fun mapUploadingDto(item: UploadingParcelable) = LocalEntry.UploadingEntry(item.title, item.uri, item.id).right()

    }

}

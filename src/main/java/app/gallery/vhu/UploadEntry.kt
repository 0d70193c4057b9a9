/*
 * Models upload entries: a file already on the server, or a local file that is uploading, waiting
 * to upload or failed. Each entry supplies the id and title that MediaItemSource declares. Remote
 * entries take these from their File2, and local ones from the file name they are built with.
 * Uploading and pending entries compare by exact class, so the two never equal each other.
 */
package app.gallery.vhu

import android.net.Uri
import app.files.File2
import app.image.ImageV2
import app.media.MediaItemSource
import app.media.UriItem
import app.ui2.TextHolder
import java.util.Objects
import java.util.UUID

sealed interface UploadEntry :
    MediaItemSource {
    /**
     * As a data class built from upload alone, equality and hashCode depend only on upload.
     */
    data class RemoteEntry(
        val upload: File2
    ) : UploadEntry {
        /**
         * The title and id are copied from upload once, when the entry is built, and served from
         * these fields afterwards.
         */
        private val fileName: String = upload.title

        private val label: String = upload.originalUrl

        private val uuid: UUID = upload.id

        override val id: UUID
            get() = uuid

        override val title: String
            get() = fileName

        /** The uploaded file, under the name the upload rows read. */
        val media: File2 get() = upload

        override fun toString(): String {
            return "Remote(upload=$upload)"
        }
    }

    sealed interface LocalEntry :
        UploadEntry,
        UriItem {

        open class UploadingEntry(
            private val fileName: String,
            override val uri: Uri,
            override val id: UUID
        ) : LocalEntry {
            override val title: String
                get() = fileName

            override fun equals(other: Any?): Boolean =
                other is UploadingEntry && other.javaClass == javaClass && other.fileName == fileName && other.uri == uri && other.id == id

            override fun hashCode(): Int = Objects.hash(fileName, uri, id)

            override fun toString(): String {
                return "Uploading(fileName=$fileName, localUri=$uri, uuid=$id)"
            }
        }

        data class FailedEntry(
            private val fileName: String,
            override val uri: Uri,
            override val id: UUID,
            val reason: TextHolder
        ) : LocalEntry {
            override val title: String
                get() = fileName

            override fun toString(): String {
                return "Failed(fileName=$fileName, localUri=$uri, uuid=$id, reason=$reason)"
            }
        }

        /**
         * A local file whose upload is still to start, shown with its preview image. It is handled
         * like an uploading entry.
         */
        class PendingEntry(
            fileName: String,
            uri: Uri,
            id: UUID,
            val preview: ImageV2
        ) : UploadingEntry(fileName, uri, id) {
            /**
             * super.equals has already required the same class, so the cast holds; preview is then
             * compared too.
             */
            override fun equals(other: Any?): Boolean = super.equals(other) && (other as PendingEntry).preview == preview

            override fun hashCode(): Int = Objects.hash(super.hashCode(), preview)

            override fun toString(): String {
                // title is used because fileName is a private property of the parent.
                return "Pending(fileName=$title, localUri=$uri, uuid=$id, preview=$preview)"
            }
        }
    }
}

/*
 * Models the sources a preview can be drawn from: a remote upload, or a local file that is
 * uploading, waiting to upload, edited or failed. Every variant implements render by passing
 * itself to AspectRatioUtil.aspectRatioFor. That function picks by subtype where the image size
 * comes from, either upload metadata or the local file.
 */
package app.gallery.vhu

import android.content.Context
import android.net.Uri
import app.image.ImageV2
import app.media.DetailedItem
import app.media.IdentifiedItem
import app.media.IdentifiedUriItem
import app.ui2.TextHolder
import app.upload.UploadResponse
import java.util.Objects
import java.util.UUID

sealed interface PreviewSource :
    IdentifiedItem {
    /**
     * Returns the aspect-ratio string, such as "1:1" or "1920.0:1080.0", for the given variant and
     * Configuration orientation.
     */
    fun render(
        context: Context,
        variant: Int,
        orientation: Int
    ): String

    /**
     * DetailedItem's members are forwarded to upload by delegation, and AspectRatioUtil reads the
     * size from upload's thumbnail.
     */
    data class RemotePreview(
        val upload: DetailedItem
    ) : PreviewSource,
        DetailedItem by upload {
        override fun render(
            context: Context,
            variant: Int,
            orientation: Int
        ): String {
            return AspectRatioUtil.aspectRatioFor(
                preview = this,
                context = context,
                variant = variant,
                orientation = orientation
            )
        }

        override fun toString(): String {
            return "Remote(upload=$upload)"
        }
    }

    sealed interface LocalPreview :
        PreviewSource,
        IdentifiedUriItem {
        /** The local file and the id under the names the upload states use. */
        val localUri: Uri get() = uri
        val uuid: UUID get() = id

        open class UploadingPreview(
            override val uri: Uri,
            override val id: UUID
        ) : LocalPreview {
            /**
             * Comparing javaClass keeps an UploadingPreview from equaling a PendingPreview with
             * the same uri and id, which keeps equals symmetric with PendingPreview's stricter
             * check.
             */
            override fun equals(other: Any?): Boolean =
                other is UploadingPreview && other.javaClass == javaClass && other.uri == uri && other.id == id

            /**
             * Hashes the same two fields equals compares, so equal previews hash alike.
             */
            override fun hashCode(): Int = Objects.hash(uri, id)

            override fun render(
                context: Context,
                variant: Int,
                orientation: Int
            ): String {
                return AspectRatioUtil.aspectRatioFor(
                    preview = this,
                    context = context,
                    variant = variant,
                    orientation = orientation
                )
            }

            override fun toString(): String {
                return "Uploading(localUri=$uri, uuid=$id)"
            }
        }

        /**
         * As a data class, equality and hashCode cover uri, id and upload; the size comes from
         * upload's thumbnail, not from the local file.
         */
        data class EditedPreview(
            override val uri: Uri,
            override val id: UUID,
            val upload: UploadResponse
        ) : LocalPreview {
            override fun render(
                context: Context,
                variant: Int,
                orientation: Int
            ): String {
                return AspectRatioUtil.aspectRatioFor(
                    preview = this,
                    context = context,
                    variant = variant,
                    orientation = orientation
                )
            }

            override fun toString(): String {
                return "Edited(localUri=$uri, uuid=$id, upload=$upload)"
            }
        }

        /**
         * The size is read from the local file at uri on every render call, since this subtype
         * carries no upload metadata.
         */
        data class FailedPreview(
            override val uri: Uri,
            override val id: UUID,
            val reason: TextHolder
        ) : LocalPreview {
            override fun render(
                context: Context,
                variant: Int,
                orientation: Int
            ): String {
                return AspectRatioUtil.aspectRatioFor(
                    preview = this,
                    context = context,
                    variant = variant,
                    orientation = orientation
                )
            }

            override fun toString(): String {
                return "Failed(localUri=$uri, uuid=$id, reason=$reason)"
            }
        }

        /**
         * A local image whose upload is still to start, shown with its preview image. It is handled
         * like an uploading preview.
         */
        class PendingPreview(
            uri: Uri,
            id: UUID,
            val preview: ImageV2
        ) : UploadingPreview(uri, id) {
            /**
             * The cast cannot fail: super.equals has already required other to have this exact
             * class.
             */
            override fun equals(other: Any?): Boolean = super.equals(other) && (other as PendingPreview).preview == preview

            /**
             * Mixes preview into the parent's hash, so equal pending previews, which also match on
             * preview, hash alike.
             */
            override fun hashCode(): Int = Objects.hash(super.hashCode(), preview)

            override fun toString(): String {
                return "Pending(localUri=$uri, uuid=$id, preview=$preview)"
            }
        }
    }
}

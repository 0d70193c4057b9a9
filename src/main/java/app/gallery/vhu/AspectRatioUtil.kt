/*
 * Chooses the "width:height" aspect-ratio string a preview is shown at. aspectRatioFor gets the
 * image size from the upload's thumbnail metadata for edited and remote previews, or from the
 * local file's bounds for the other local previews. It hands that size to pickRatio, or uses
 * defaultRatio when no size is found. Both branch on variant, then on orientation, and only
 * variant 0 outside landscape depends on the image's size.
 */
package app.gallery.vhu

import android.content.Context
import android.content.res.Configuration
import app.image3.UriImageReader

object AspectRatioUtil {
    /**
     * The when lists the subtypes of the sealed interfaces directly, so a new direct subtype needs
     * its own branch here for the when to compile.
     */
    fun aspectRatioFor(
        preview: PreviewSource,
        context: Context,
        variant: Int,
        orientation: Int
    ): String {
        return when (preview) {
            is PreviewSource.LocalPreview.EditedPreview -> {
                // Without a thumbnail the size is unknown, and the fixed default applies.
                val metaData = preview.upload.thumbnail
                if (metaData != null) {
                    pickRatio(
                        preview,
                        variant,
                        orientation,
                        metaData.displayWidth,
                        metaData.displayHeight
                    )
                } else {
                    defaultRatio(preview, variant, orientation)
                }
            }

            is PreviewSource.RemotePreview -> {
                val metaData = preview.upload.thumbnail
                if (metaData != null) {
                    pickRatio(
                        preview,
                        variant,
                        orientation,
                        metaData.displayWidth,
                        metaData.displayHeight
                    )
                } else {
                    defaultRatio(preview, variant, orientation)
                }
            }

            is PreviewSource.LocalPreview.FailedPreview -> {
                val reader = UriImageReader(
                    preview.uri,
                    context.contentResolver
                )
                // The Int bounds become Double so the ratio division further on is not integer
                // division.
                val rect = reader.imageRect()
                if (rect == null) {
                    defaultRatio(preview, variant, orientation)
                } else {
                    pickRatio(
                        preview,
                        variant,
                        orientation,
                        rect.width().toDouble(),
                        rect.height().toDouble()
                    )
                }
            }

            is PreviewSource.LocalPreview.UploadingPreview,
            is PreviewSource.LocalPreview.PendingPreview -> {
                // PendingPreview subclasses UploadingPreview, so the first check already matches
                // it.
                val reader = UriImageReader(
                    preview.uri,
                    context.contentResolver
                )
                val rect = reader.imageRect()
                if (rect == null) {
                    defaultRatio(preview, variant, orientation)
                } else {
                    pickRatio(
                        preview,
                        variant,
                        orientation,
                        rect.width().toDouble(),
                        rect.height().toDouble()
                    )
                }
            }
        }
    }

    private fun pickRatio(
        preview: PreviewSource,
        variant: Int,
        orientation: Int,
        width: Double,
        height: Double
    ): String {
        // Example: variant 0, portrait, 1920×1080 goes to portraitRatio and returns
        // "1920.0:1080.0"; in landscape, or under any other variant, the same image returns "1:1".
        return when (variant) {
            0 -> when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> portraitRatio(
                    preview,
                    width,
                    height
                )

                // Landscape ignores the image, and any orientation other than portrait or
                // landscape falls to landscapeRatio.
                Configuration.ORIENTATION_LANDSCAPE -> "1:1"
                else -> landscapeRatio(
                    preview,
                    width,
                    height
                )
            }

            else -> "1:1"
        }
    }

    // Clamps the image's own ratio between 1:1 and 21:9.
    private fun landscapeRatio(
        preview: PreviewSource,
        width: Double,
        height: Double
    ): String {
        // A 3000×1000 image has ratio 3.0, above 7/3 (21/9 ≈ 2.33), so it gives "21:9"; inside the
        // bounds the raw Double sizes are returned unreduced, e.g. "1920.0:1080.0".
        val ratio = width / height
        return when {
            ratio < 1 -> "1:1"
            ratio > 7.0 / 3.0 -> "21:9"
            else -> "${width}:${height}"
        }
    }

    // Clamps the image's own ratio between 210:297 (A4 portrait) and 21:9.
    private fun portraitRatio(
        preview: PreviewSource,
        width: Double,
        height: Double
    ): String {
        // A 1080×1920 image has ratio 0.5625, below 210/297 ≈ 0.707, so it gets "210:297".
        val ratio = width / height
        return when {
            ratio < (210.0 / 297) -> "210:297"
            ratio > (7.0 / 3.0) -> "21:9"
            else -> "${width}:${height}"
        }
    }

    // Used when the image size is not known.
    private fun defaultRatio(
        preview: PreviewSource,
        variant: Int,
        orientation: Int
    ): String {
        // Same branching as pickRatio, with the size-dependent branches fixed at 21:9 and the 1:1
        // cases unchanged.
        return when (variant) {
            0 -> when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> "21:9"
                Configuration.ORIENTATION_LANDSCAPE -> "1:1"
                else -> "21:9"
            }

            else -> "1:1"
        }
    }
}

/*
 * Wraps an ImageV2 and derives a display label and an optional credit line from its uploader
 * metadata; equality and hashing depend only on the wrapped image.
 */
package app.image2

import app.image.ImageV2

class VhuImage(val image: ImageV2) {
    private val info: ImageV2.Modifications? = image.modifications
    val label = image.url

    val credit: String? get() {
        val metaData = image.uploaderMetaData
        // If the metadata is null, or caption, year and notice are all null, there is no credit at
        // all rather than an empty string.
        if (metaData?.caption == null && metaData?.copyrightYear == null && metaData?.copyrightNotice == null) return null
        val sb = StringBuilder()
        metaData?.caption?.let {
            sb.append(it)
        }
        // With a year, the notice follows it after a space; without a year, the notice alone
        // follows the separator. For example, caption A, year Y and notice N give "A | © Y N",
        // while no caption and only notice N give " | © N".
        metaData?.copyrightYear?.let {
            sb.append(" | © ").append(it)
            metaData.copyrightNotice?.let { copyright -> sb.append(" $copyright") }
        } ?: metaData?.copyrightNotice?.let {
            sb.append(" | © ").append(it)
        }
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VhuImage) return false
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        return image.hashCode()
    }

    override fun toString(): String {
        return "VHUImage(image=$image)"
    }
}

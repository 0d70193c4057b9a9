/*
 * Holds the notice that a resource was unpublished: its original id and type, the time as a
 * string, and an optional page returned as the status.
 */
package app.content

import app.category.PageV2

data class PostResourceUnpublished(

    val data: Data,
    val page: PageV2? = null
) : StatusHolder {

    override val status: PageV2?
        get() = page

    class Data(
        val originalId: String, // "1234",
        val originalType: String, // "post",
        val unpublishedAt: String? // "2004" // datetime serialized to string
    ) {

        /**
         * Field-by-field equality lets the enclosing data class compare two notices by value. A
         * null unpublishedAt matches only another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (originalId != other.originalId) return false
            if (originalType != other.originalType) return false
            if (unpublishedAt != other.unpublishedAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = originalId.hashCode()
            result = 31 * result + originalType.hashCode()
            // A null time hashes as 0, which keeps the hash consistent with equals.
            result = 31 * result + (unpublishedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(" +
                    "originalId=$originalId, " +
                    "originalType=$originalType, " +
                    "unpublishedAt=$unpublishedAt" +
                    ")"
        }
    }

}

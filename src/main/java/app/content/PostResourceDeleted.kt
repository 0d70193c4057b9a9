/*
 * Wraps the notice that a resource was deleted: the remaining identifying fields of that resource
 * plus an optional page, which is also returned as the StatusHolder status.
 */
package app.content

import app.category.PageV2

data class PostResourceDeleted(

    /**
     * This data object contains a subset of the original object
     * that was deleted
     */
    val data: Data,

    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2?
        get() = page

    class Data(
        val originalId: String, // "1234",
        val originalType: String, // "post",
        val deletedAt: String? // "2004" // datetime serialized to string
    ) {
        /**
         * Compares field by field. The outer data class's generated equals calls this one, so two
         * notices with the same id, type and time count as equal instead of being compared by
         * identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (originalId != other.originalId) return false
            if (originalType != other.originalType) return false
            if (deletedAt != other.deletedAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = originalId.hashCode()
            result = 31 * result + originalType.hashCode()
            // A null deletedAt adds 0 to the hash.
            result = 31 * result + (deletedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(" +
                    "originalId=$originalId, " +
                    "originalType=$originalType, " +
                    "deletedAt=$deletedAt" +
                    ")"
        }
    }

}

/*
 * Carries a shared file folder: an outer id, the folder's id, name and owner id, and an optional
 * page that is also returned as the StatusHolder status.
 */
package app.content

import app.category.PageV2

data class PostResourceFileFolder(

    val id: String, // "id",

    val data: FileFolderData,

    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2?
        get() = page

    class FileFolderData(
        val id: String, // "1234",
        val name: String, // "travel 2004",
        val ownerId: String // "545f5fac-f02f-4f7f-8ecb-f7a3520dc59f"
    ) {
        /**
         * Equal only when id, name and ownerId all match. The hashCode below combines the same
         * three fields, so equal folders always produce the same hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileFolderData) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (ownerId != other.ownerId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + ownerId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(" +
                    "id=$id, " +
                    "name=$name, " +
                    "ownerId=$ownerId" +
                    ")"
        }
    }
}

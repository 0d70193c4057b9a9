/*
 * Carries a shared file: an outer id, a file entry holding its own id and a File2, and an optional
 * page that is returned as the status.
 */
package app.content

import app.category.PageV2
import app.files.File2

data class PostResourceFile(
    val id: String,  // "id",
    val data: FileData,
    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2?
        get() = page


    class FileData(
        val id: String, // "b45199f6-8699-4584-b779-1d43e5090c95",
        val file: File2 // { ... }
    ) {
        /**
         * Value equality over id and file, so two wrappers built from the same payload compare
         * equal instead of by identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileData) return false

            if (id != other.id) return false
            if (file != other.file) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + file.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(" +
                "id=$id, " +
                "file=$file" +
                ")"
        }
    }

}

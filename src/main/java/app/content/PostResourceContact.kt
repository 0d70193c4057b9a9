/*
 * Wraps a contact's id, display data and optional page, and exposes the page as status; Data
 * supplies an AcronymData component built from displayName and photo.
 */
package app.content

import acronym.AcronymData
import acronym.ComponentProvider
import app.category.PageV2
import app.extensions.firstCharOrEmpty
import app.image.ImageV2

data class PostResourceContact(
    val id: String,
    val data: Data,
    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2? get() = page

    data class Data(
        val id: String,
        val displayName: String,
        val photo: ImageV2?,
        val position: String?
    ) : ComponentProvider {
        
        /**
         * Built once per Data from the uppercased firstCharOrEmpty of displayName plus photo;
         * declared in the body, so it is not part of the data class's equals or copy.
         */
        private val sortKey: AcronymData = AcronymData(displayName.firstCharOrEmpty().uppercase(), photo)

        override val component: AcronymData
            get() = sortKey
    }
}

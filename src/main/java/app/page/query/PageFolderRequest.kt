package app.page.query

import app.imaging.ApiContract

interface PageFolderRequest : ApiContract {
    data class PageFolderParams(
        val pageId: String,
        val folderId: String
    ) {
        /**
         * Prints as Params(...), the same format PageDetailParams uses.
         */
        override fun toString(): String = "Params(pageId=$pageId, folderId=$folderId)"
    }
}

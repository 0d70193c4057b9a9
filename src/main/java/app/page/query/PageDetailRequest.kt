package app.page.query

import app.imaging.ApiContract

interface PageDetailRequest : ApiContract {
    data class PageDetailParams(
        val pageId: String,
        val folderId: String
    ) {
        /**
         * Prints as Params(...), the same format PageFolderParams uses.
         */
        override fun toString(): String = "Params(pageId=$pageId, folderId=$folderId)"
    }
}

package app.pages3

import app.imaging.ApiContract

interface AlbumPageRequest : ApiContract {

    /**
     * Both ids are required; neither has a default value.
     */
    data class Params(
        val pageId: String,
        val albumId: String
    )
}

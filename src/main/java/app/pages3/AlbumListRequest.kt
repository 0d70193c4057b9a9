package app.pages3

import app.imaging.ApiContract

/** A request for every album of one page. */
interface AlbumListRequest : ApiContract {

    data class Params(val pageId: String)
}

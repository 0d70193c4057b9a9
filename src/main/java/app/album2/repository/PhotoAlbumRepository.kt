package app.album2.repository

import app.pages.source.AlbumSource
import app.pages3.AlbumListRequest
import app.pages3.AlbumPageRequest
import app.pages3.SecondaryPageRequest

/** The albums of a page: one album as the primary page, all of the page's albums as the secondary one. */
class PhotoAlbumRepository(private val source: AlbumSource) {

    suspend fun loadPage(params: AlbumPageRequest.AlbumPageParams) = source.getAlbum(params)

    suspend fun loadSecondaryPage(params: SecondaryPageRequest.SecondaryPageParams) =
        source.getAlbums(AlbumListRequest.Params(params.pageId))
}

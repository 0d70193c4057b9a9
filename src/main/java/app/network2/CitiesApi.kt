/*
 * Declares Retrofit calls that read a page's shortcut tree, its contact and file folders, single
 * contacts, page categories, filtered page lists, a city's map pages, page details, connection
 * statistics, albums and photos. Every call suspends and returns an Either of Failure and the
 * parsed DTO. The list and detail calls take an already-encoded query map.
 */
package app.network2

import map.dto.MapPagesDTO as PageItem
import app.contacts.model.ContactDTO
import app.contacts.model.ContactFolderDTO
import app.contacts.model.ContactFolderPathWrapperDTO
import app.either.Either
import app.failure.Failure
import app.network.dto.PagedListDTO
import app.page.model2.PageV2DTO
import app.pagination.QueryParameterMap
import filedto.FolderDto
import files.FileFolderPathWrapperDTO
import image.dto.AlbumDTO
import image.dto.PhotoDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import shortcuts.model.ShortcutNode
import statistics.model.ConnectionStatisticsDTO

/** Pages: their shortcuts, contact and file folders, categories, albums, photos and statistics. */
interface CitiesApi {
    /**
     * Returns the root Parent node of the page's shortcut-group tree.
     */
    @GET("pages/{id}/shortcut-groups/tree")
    suspend fun fetchCategories(@Path("id") pageId: String): Either<Failure, ShortcutNode.Parent>

    @GET("pages/{id}/contact-folders")
    suspend fun fetchArticles(@Path("id") pageId: String): Either<Failure, List<ContactFolderDTO>>

    /**
     * Reads one contact folder of a page, wrapped together with its path.
     */
    @GET("pages/{id}/contact-folders/{folderId}")
    suspend fun fetchArticleDetails(@Path("id") pageId: String, @Path("folderId") folderId: String): Either<Failure, ContactFolderPathWrapperDTO>

    /**
     * Reads one file folder of a page, wrapped together with its path.
     */
    @GET("pages/{id}/file-folders/{folderId}")
    suspend fun fetchCityNotices(@Path("id") pageId: String, @Path("folderId") folderId: String): Either<Failure, FileFolderPathWrapperDTO>

    /**
     * Returns the page's file folders as a single FolderDto.
     */
    @GET("pages/{id}/file-folders")
    suspend fun fetchCity(@Path("id") pageId: String): Either<Failure, FolderDto>

    /**
     * Reads a contact folder by its own id alone, with no page id.
     */
    @GET("contact-folders/{id}")
    suspend fun fetchNotice(@Path("id") folderId: String): Either<Failure, ContactFolderDTO>

    /**
     * Reads one contact of a page, found by both the page id and the contact id.
     */
    @GET("pages/{id}/contacts/{contactId}")
    suspend fun fetchNoticesInCategory(@Path("id") pageId: String, @Path("contactId") contactId: String): Either<Failure, ContactDTO>

    /**
     * Returns page categories one page at a time. The query carries the pagination and filters.
     */
    @GET("page-categories")
    suspend fun fetchPagedList(@QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<PageV2DTO.Category>>

    @GET("pages")
    suspend fun fetchFilteredPagedList(@QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<PageV2DTO>>

    /**
     * The path id is a city id, and the answer is a MapPagesDTO, imported here as PageItem.
     */
    @GET("cities/{id}/map-pages")
    suspend fun fetchPageByArticleId(@Path("id") articleId: String): Either<Failure, PageItem>

    /**
     * Reads a single page; the query map adds options to the request.
     */
    @GET("pages/{id}")
    suspend fun fetchPageV2(@Path("id") pageId: String, @QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PageV2DTO>

    @GET("pages/{id}/connections/statistics")
    suspend fun getSummary(@Path("id") pageId: String): Either<Failure, ConnectionStatisticsDTO>

    @GET("pages/{id}/albums")
    suspend fun fetchAlbums(@Path("id") pageId: String): Either<Failure, List<AlbumDTO>>

    /**
     * Returns the page's photos, one page at a time as the query map sets.
     */
    @GET("pages/{id}/photos")
    suspend fun getPage(@Path("id") pageId: String, @QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<PhotoDTO>>
}

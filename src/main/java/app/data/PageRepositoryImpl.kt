/*
 * Implements the notice API as a thin layer over a remote page service: each method calls one
 * service endpoint and gets back an Either, passes a Left error straight on, and maps a Right
 * payload to a domain model with one of the injected mappers. The mappers also return Either, so a
 * mapping failure surfaces as the same kind of error as a network failure. Two methods map a
 * folder and its root path separately and join them. The paginated methods map only the item list
 * and add pagination info read from the response. No state is kept between calls.
 */
package app.data

import app.mapping3.toDomainList
import app.contacts.ContactFolder
import app.either.Either
import app.files.FileFolder
import app.network.error.ItemsPage
import app.network.error.PaginationInfo
import app.network.error.toPaginationInfo
import app.page.query.PagesWithIncludeRequest
import app.screen.ArticleRequest
import notices.api.NoticeApi

/**
 * All dependencies come in through the constructor and are only read, so one instance can serve
 * concurrent suspend calls as far as this class is concerned.
 */
class PageRepositoryImpl(
    private val contactFolderMapper: app.mapper2.ReviewMapper,
    private val contactFolderPathMapper: app.mapper2.DetailMapper,
    private val contactMapper: app.mapper2.PersonMapper,
    private val fileFolderMapper: mapping3.TreeMapper,
    private val fileFolderPathMapper: mapping3.ValueMapper,
    private val mapPagesMapper: app.mapper.PageItemMapper,
    private val pageCategoryMapper: app.mapper5.CategoryMapper,
    private val pageDataDomainMapper: app.mapper5.ListingMapper,
    private val pageService: app.network2.LazyCitiesApi,
    private val relationsMapper: app.relations.mapping.RelationListMapper,
    private val shortcutMapper: shortcuts.mapping.ShortcutMapper
) : notices.api.NoticeApi {

    /**
     * The service's error is passed on unchanged in a new Left of this method's result type. On
     * success, the shortcut mapper's own Either is returned as the result.
     */
    override suspend fun fetchCategories(cityId: String): Either<ServiceError, CategoryDomain> {
        return when (val result = pageService.fetchCategories(cityId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> shortcutMapper.toDomain(result.value)
        }
    }

    /**
     * On success, the whole fetched list goes to one toNetworkList call, so that mapper's single
     * Either decides the result for the entire list.
     */
    override suspend fun fetchArticles(categoryId: String): Either<ServiceError, List<ContactFolder>> {
        return when (val result = pageService.fetchArticles(categoryId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> contactFolderMapper.toNetworkList(result.value)
        }
    }

    /**
     * Maps in two stages. If the service fails, nothing is mapped. If the folder mapping fails,
     * the path is never mapped. Only when both succeed is the folder copied with its parentPaths
     * filled in.
     */
    override suspend fun fetchArticleDetails(
        categoryId: String,
        articleId: String
    ): Either<ServiceError, ContactFolder> {
        return when (val result = pageService.fetchArticleDetails(categoryId, articleId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val folderWithContacts = result.value
                // Only the folder part of the response goes through this mapper; its path list is
                // handled in the next stage.
                when (val folderResult = contactFolderMapper.toNetwork(folderWithContacts.folder)) {
                    is Either.Left -> Either.Left(folderResult.value)
                    is Either.Right -> {
                        // The path from the root is mapped separately, and the first path error
                        // fails the whole result.
                        when (val pathsResult =
                            contactFolderPathMapper.toNetworkList(folderWithContacts.path)) {
                            is Either.Left -> Either.Left(pathsResult.value)
                            is Either.Right -> Either.Right(folderResult.value.copy(parentPaths = pathsResult.value))
                        }
                    }
                }
            }
        }
    }

    override suspend fun fetchCityNotices(
        cityId: String,
        categoryId: String
    ): Either<ServiceError, FileFolder> {
        return when (val result = pageService.fetchCityNotices(cityId, categoryId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val folderWithPaths = result.value
                // A failure here returns at once, so the path mapper below runs only for a folder
                // that mapped successfully.
                when (val folderResult = fileFolderMapper.toDomain(folderWithPaths.folder)) {
                    is Either.Left -> Either.Left(folderResult.value)
                    is Either.Right -> {
                        // The path from the root is mapped separately and becomes the folder's
                        // parentPaths.
                        when (val pathsResult =
                            fileFolderPathMapper.toDomainList(folderWithPaths.path)) {
                            is Either.Left -> Either.Left(pathsResult.value)
                            is Either.Right -> Either.Right(folderResult.value.copy(parentPaths = pathsResult.value))
                        }
                    }
                }
            }
        }
    }

    override suspend fun fetchCity(cityId: String): Either<ServiceError, FileFolder> {
        return when (val result = pageService.fetchCity(cityId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> fileFolderMapper.toDomain(result.value)
        }
    }

    /**
     * The single fetched item is mapped with the same contactFolderMapper.toNetwork used for the
     * folder in fetchArticleDetails.
     */
    override suspend fun fetchNotice(noticeId: String): Either<ServiceError, ContactFolder> {
        return when (val result = pageService.fetchNotice(noticeId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> contactFolderMapper.toNetwork(result.value)
        }
    }

    /**
     * The arguments reach the service in the same order, categoryId first. The mapped result is
     * returned as it comes from contactMapper.
     */
    override suspend fun fetchNoticesInCategory(
        categoryId: String,
        cityId: String
    ): Either<ServiceError, NoticePage> {
        return when (val result = pageService.fetchNoticesInCategory(categoryId, cityId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> contactMapper.toNetwork(result.value)
        }
    }

    /**
     * Only the data list is mapped. Pagination info is built from the whole response, and only
     * after the list maps successfully; a list mapping error discards it.
     */
    override suspend fun fetchPaginated(request: NoticeApi.PaginatedRequest): Either<ServiceError, ItemsPage> {
        // The request is turned into query parameters before the call, so every paging and filter
        // value has to be expressed through toQueryParams.
        return when (val result = pageService.fetchPagedList(request.toQueryParams())) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val pagedListDTO = result.value
                // This Either covers the whole page, so one failing element fails the page instead
                // of being dropped.
                val listMapped = pageCategoryMapper.toDomainList(pagedListDTO.data)
                when (listMapped) {
                    is Either.Left -> Either.Left(listMapped.value)
                    is Either.Right -> Either.Right(
                        ItemsPage(
                            listMapped.value,
                            pagedListDTO.toPaginationInfo()
                        )
                    )
                }
            }
        }
    }

    /**
     * Follows the same page assembly as fetchPaginated, but calls the filtered endpoint and maps
     * items with pageDataDomainMapper instead of pageCategoryMapper.
     */
    override suspend fun fetchFilteredNotices(request: NoticeApi.FilteredRequest): Either<ServiceError, ItemsPage> {
        return when (val result = pageService.fetchFilteredPagedList(request.toQueryParams())) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val pagedListDTO = result.value
                val listMapped = pageDataDomainMapper.toDomainList(pagedListDTO.data)
                when (listMapped) {
                    is Either.Left -> Either.Left(listMapped.value)
                    is Either.Right -> Either.Right(
                        ItemsPage(
                            listMapped.value,
                            pagedListDTO.toPaginationInfo()
                        )
                    )
                }
            }
        }
    }

    /**
     * Of the request parameters, only articleId is sent to the service. The mapper's Either is
     * returned directly.
     */
    override suspend fun fetchByArticleRequest(params: ArticleRequest.ArticleRequestParams): Either<ServiceError, app.data4.PageDomain> {
        return when (val result = pageService.fetchPageByArticleId(params.articleId)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val pageDto = result.value
                mapPagesMapper.mapPage(pageDto)
            }
        }
    }

    /**
     * Both pageId and query are forwarded. The single item is mapped with the same
     * pageDataDomainMapper that maps lists in fetchFilteredNotices.
     */
    override suspend fun fetchByServiceRequest(params: PagesWithIncludeRequest.PagesWithIncludeParams): Either<ServiceError, app.page.model2.PageV2> {
        return when (val result = pageService.fetchPageV2(params.pageId, params.query)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                pageDataDomainMapper.toDomainItem(result.value)
            }
        }
    }
}

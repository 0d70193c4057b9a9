package app.errorfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.either.Either
import app.errorfilter.ErrorItems as LoadedPage
import app.failure.Failure as BaseError
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.network.error.PagedRequest.PagedParams
import app.network.error.PaginationInfo
import timber.log.Timber

/**
 * Owns the loading and caching of pages.
 *
 * Responsibilities:
 * - Resolving [PagedParams] from stored [PaginationInfo] for each [LoadType].
 * - Deduplicating concurrent loads via an in-flight set.
 * - Emitting freshly-loaded [ItemsPage] values into an internal [MutableLiveData] and adding their items to
 *   the [loadedPages] list.
 * - Tracking whether more pages exist in each direction via [hasMore].
 */
class Pager(

    private val useCase: PagedRequest,

    private val initialParams: PagedRequest.PagedParams,
) {
    // Keys of pages that are currently being loaded. Prevents duplicate concurrent requests for the same page.
    private val inFlight = HashSet<PagedRequest.PagedParams>()

    // Pages loaded so far, in list order.
    private val mutablePages = MutableLiveData<MutableList<ItemsPage>>(mutableListOf())
    private val pages: LiveData<MutableList<ItemsPage>> = mutablePages

    // Items of all loaded pages, in list order. Cleared on refresh and reset.
    private val loadedPages = mutableListOf<Any?>()
    private val loadedPagesView: List<Any?> = loadedPages

    var active = false
        private set

    /** Whether a page has been loaded since the last refresh or reset. */
    val isLoaded: Boolean
        get() = mutablePages.value?.isNotEmpty() == true

    /**
     * Resolves the [PagedParams] for a load of the given [type] from the [PaginationInfo]
     * stored with the loaded pages. A [LoadType.Refresh] always starts from [initialParams].
     */
    private fun resolveParams(type: LoadType): PagedParams = when (type) {
        LoadType.PageFlowOptionsDefault -> {
            val info = mutablePages.value?.lastOrNull()?.paginationInfo
            resolveFrom(info, type)
        }

        LoadType.Prepend -> {
            val info = mutablePages.value?.firstOrNull()?.paginationInfo
            resolveFrom(info, type)
        }

        // Refresh ignores any stored pagination info and restarts from the initial params.
        LoadType.Refresh -> initialParams
    }

    private fun resolveFrom(info: PaginationInfo?, type: LoadType): PagedParams {
        // Each field falls back on its own. With no stored info, both come from initialParams.
        // With info whose forLoadType is null, only the pagination comes from initialParams.
        val fallback = info?.fallback ?: initialParams.fallback
        val pagination = info?.forLoadType(type) ?: initialParams.paginationParameter
        // The other fields of initialParams carry over unchanged through copy.
        return initialParams.copyWith(fallback, pagination)
    }

    fun isInFlight(params: PagedParams): Boolean = inFlight.contains(params)

    fun isExhausted(type: LoadType): Boolean = hasMore(type).not()

    /**
     * Returns `true` if there are more pages to load in the direction implied by [type].
     *
     * For [LoadType.PageFlowOptionsDefault], checks [PaginationInfo.nextUrl];
     * for [LoadType.Prepend], checks [PaginationInfo.previousUrl].
     * Without loaded pages, and for [LoadType.Refresh], this is always `true`.
     */
    fun hasMore(type: LoadType): Boolean = when (type) {
        LoadType.PageFlowOptionsDefault -> mutablePages.value?.lastOrNull()?.let {
            it.paginationInfo.nextUrl != null
        } ?: true

        LoadType.Prepend -> mutablePages.value?.firstOrNull()?.let {
            it.paginationInfo.previousUrl != null
        } ?: true

        // Refresh is never exhausted, so loadPage always dispatches it.
        LoadType.Refresh -> true
    }



    private suspend fun dispatchLoad(
        type: LoadType,
        params: PagedParams
    ): Either<BaseError, LoadedPage> = when (type) {
        LoadType.PageFlowOptionsDefault -> loadAppend(params)
        LoadType.Prepend -> loadPrepend(params)
        LoadType.Refresh -> loadRefresh(params)
    }

    /**
     * Loads one page for [loadType].
     *
     * Returns [LoadedPage.Unspecified] when no more pages exist in that direction and
     * [LoadedPage.Empty] when the same page is already being loaded.
     */
    suspend fun loadPage(loadType: LoadType): Either<BaseError, LoadedPage> {
        // The pager is marked active before the exhaustion check, so even a call that returns
        // Unspecified sets it. Only reset() clears it.
        active = true
        if (isExhausted(loadType))
            return Either.Right(LoadedPage.Unspecified())
        val params = resolveParams(loadType)
        // In-flight keys compare by params equality. A second call that resolves equal params
        // while the first is suspended gets Empty, and no second request is made.
        if (isInFlight(params)) {
            return Either.Right(LoadedPage.Empty())
        }
        Timber.d("Pager: adding call")
        inFlight.add(params)

        // At most two attempts; a failed first attempt is retried once.
        var attempts = 0
        var result: Either<BaseError, LoadedPage>
        // The params stay in the in-flight set across both attempts. They are removed only after
        // the last attempt, whatever its result.
        do {
            result = dispatchLoad(loadType, params)
            attempts++
        } while (result.isLeft && attempts < 2)

        inFlight.remove(params)
        return result
    }

    /** Loads one page for [loadType], as the list view models read it. */
    suspend fun load(loadType: LoadType): Either<BaseError, PagedResult> = when (val result = loadPage(loadType)) {
        is Either.Left -> Either.Left(result.value)
        is Either.Right -> Either.Right(PagedResult.of(result.value))
    }

    /**
     * Calls [loadPage] repeatedly until no more pages exist in the given direction,
     * then returns all loaded items. Stops early with the error if a load fails.
     */
    suspend fun loadPages(loadType: LoadType): Either<BaseError, List<Any?>> {
        while (true) {
            val result = loadPage(loadType)
            if (result is Either.Left)
                return result
            // The loop ends on Unspecified, meaning hasMore is false, on Empty, meaning the page is
            // already being loaded, and after a single refresh. Items otherwise keep it going.
            // It returns the same loadedPages instance, not a copy.
            val value = (result as Either.Right).value
            if (value is LoadedPage.Unspecified || value is LoadedPage.Empty || loadType == LoadType.Refresh)
                return Either.Right(loadedPages)
        }
    }

    private suspend fun loadAppend(params: PagedParams): Either<BaseError, LoadedPage> =
        when (val result = useCase.execute(params)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val page = result.value
                mutablePages.value?.add(page)
                loadedPages.addAll(page.items)
                Either.Right(LoadedPage.Items(page.items.filterNotNull()))
            }
        }

    private suspend fun loadRefresh(params: PagedParams): Either<BaseError, LoadedPage> {
        // The page list is replaced before loading, so a failed refresh leaves no pages. hasMore
        // is then true in every direction.
        mutablePages.value = mutableListOf()
        loadedPages.clear()

        return loadAppend(params)
    }

    private suspend fun loadPrepend(params: PagedParams): Either<BaseError, LoadedPage> =
        when (val result = useCase.execute(params)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val page = result.value
                // Inserting at index 0 in both lists keeps pages and items in list order.
                mutablePages.value?.add(0, page)
                loadedPages.addAll(0, page.items)
                Either.Right(LoadedPage.Items(page.items.filterNotNull()))
            }
        }

    /**
     * Resets all state back to its initial value: clears in-flight keys, stored pages
     * and loaded items.
     */
    fun reset() {
        inFlight.clear()
        // This clears the current list in place rather than replacing it.
        mutablePages.value?.clear()
        loadedPages.clear()
        active = false
    }
}

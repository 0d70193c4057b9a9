/*
 * Fills one search list with three kinds of content: autocomplete suggestions under a query
 * header, recent searches between a placeholder row and an action button, and found results laid
 * out by category. Each show call replaces the whole data set, or clears it when given nothing.
 * Only the found results are remembered in shownResults and shownCategories, so
 * updateInterestedStates can rebuild them with new interest marks. The other two show calls empty
 * shownResults, so that rebuild cannot replace their rows. Taps through getPostClickListener reach
 * whichever listener is set when the tap comes.
 */
package app.items2

import app.cities.sections.FileViewHolder
import app.extensions.anyMatch
import app.feed2.PostViewHolder
import app.feed3.ContentItem
import app.feed3.SaveRecentSearch
import app.feed3.SearchResult
import autocompletion.ItemAutoCompleteArticle as ArticleAutoCompleteItem
import autocomplete.AutoCompleteContactItem
import autocomplete.AutoCompleteEventItem
import autocomplete.AutoCompleteFileFolderItem
import autocomplete.AutoCompleteFileItem
import autocomplete.AutoCompleteHeaderItem
import autocomplete.ItemAutoCompletePage as AutoCompletePageItem
import autocompletion.ItemAutoCompleteCity as CityAutoCompleteItem
import recentsearch.items.ActionButtonItem
import recentsearch.items.PlaceholderItem
import recentsearch.items.RecentArticleItem
import recentsearch.items.RecentCityItem
import recentsearch.items.RecentContactFolderItem
import recentsearch.items.RecentContactItem
import recentsearch.items.RecentEventItem
import recentsearch.items.RecentFileFolderItem
import recentsearch.items.RecentFileItem
import recentsearch.items.RecentSearchPageItem
import recentsearch.items.RecentSearchTextItem
import search.results.items.ArticleItem
import search.results.items.CompanyCardItem
import search.results.items.ContactCardItem
import search.results.items.ContactItem
import search.results.items.DeletedContactItem
import search.results.items.EventDelegate
import search.results.items.FileDelegate
import search.results.items.ItemSearchResultAlbum
import search.results.items.ItemSearchResultLikedPosts
import search.results.items.ListingItem
import search.results.items.PageItemDelegate
import search.results.items.PostItem
import search.results.items.PostItemDelegate
import search.results.items.ReferenceItemDelegate
import search.results.items.SearchResultAcronymItem
import search.results.items.SearchResultCitiesItem
import search.results.items.SearchResultSingleItem
import search.results.items.SearchResultTextItem
import search.results.items.TextItem
import search.results.items.InterestableItem as TicketItem
import search.results.items.ItemSearchResultPages
import search.results.items.DotContentItem
import search.results.items.ContentItem as SearchResultContentItem
import search2.*
import search2.SearchResult as SDep
import adapters.ItemAdapter
import items.AdapterItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import listeners.CategoryClickListener
import search.SearchAdapterHost
import search.SearchClickListener
import callbacks.SearchListenerHost
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import eventlist.EventListAdapter
import listeners.ActionListener
import listeners.Provider
import listeners.SearchEventsListener
import searchcallbacks.ContentListener
import app.feed3.FeedItem
import menus.SearchMenu
import com.evtevan.cities.R

class SearchAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    stableIds: Boolean = true
) : ItemAdapter(items, listeners, stableIds),
    ArticleListenerProvider, EventAdapterRef, SearchAdapterHost, SearchListenerHost, EventListAdapter, Provider {

    override val selfRef: ItemAdapter
        get() = this

    /**
     * This also hears event follow changes when it is a SearchEventsListener and no interest
     * listener is set.
     */
    override var pageListener: ArticleClickListener? = null

    override var menu: SearchMenu? = null

    /**
     * Hears result taps from getPostClickListener when contentListener is null.
     */
    override var cityListener: SearchClickListener? = null

    override var categoryListener: CategoryClickListener? = null

    /** Hears taps on the result rows; interestListener hears their interest buttons. */
    private var contentListener: ContentListener? = null

    private var interestListener: EventListCallbacks? = null

    // The results and categories shown last, so a change of interest can show them again.
    private var shownResults: List<SDep> = emptyList()
    /**
     * The autocomplete and recent-search calls do not reset this; it matters only once
     * shownResults holds found results again.
     */
    private var shownCategories: List<SearchCategory> = emptyList()

    fun setContentClickListener(listener: ContentListener?) {
        contentListener = listener
    }

    fun setInterestListener(listener: EventListCallbacks?) {
        interestListener = listener
    }

    /**
     * A new listener object is made on each call, but it reads the fields when a tap comes, so
     * listeners set later still hear taps through objects handed out earlier.
     */
    override fun getPostClickListener(): ActionListener = object : ActionListener {
        // A screen that set no content or interest listener hears the taps as its search
        // listener or its search events listener.
        override fun onItemClicked(item: FeedItem) {
            contentListener?.onContentItemClicked(item) ?: cityListener?.onResultClick(item)
        }

        // When no interest listener is set and pageListener is not a SearchEventsListener, the
        // change is dropped.
        override fun onInterestChanged(eventId: String, interested: Boolean) {
            interestListener?.onInterestedToggled(eventId, interested)
                ?: (pageListener as? SearchEventsListener)?.onEventFollowChanged(eventId, interested)
        }
    }

    /** Shows the results again with the events of [interestedEventIds] marked. */
    override fun updateInterestedStates(interestedEventIds: Set<String>) {
        // Rebuilding replaces the whole data set, so it runs only when an interest event is among
        // the shown results; the rebuild also stores the updated list, so the next update starts
        // from it.
        if (shownResults.any { it is SDep.InterestEvent }) {
            showSearchResultsAndCategories(shownCategories, shownResults.applyInterest(interestedEventIds))
        }
    }

    /** The recent searches, as the screen hands them untyped: each stored query a text row. */
    fun showRecentSearches(items: List<Any>) =
        showCities(items.mapNotNull { (it as? SaveRecentSearch)?.let { recent -> ContentItem.Text(recent.query) } ?: it as? ContentItem })

    /** The found results, grouped by [categories] when ALL is selected. */
    fun showSearchResultsAndCategories(categories: List<Any>, results: List<Any>) {
        // Entries of other types are dropped without notice.
        shownResults = results.filterIsInstance<SDep>()
        shownCategories = categories.filterIsInstance<SearchCategory>()
        showFiltered(shownResults, shownCategories)
    }

    /**
     * Both overloads take a List and would share one JVM signature after erasure, so this one
     * needs its own JVM name; Kotlin callers with a List<SearchResult> get the typed overload.
     */
    @JvmName("showAnySearchResults")
    fun showSearchResults(query: String, items: List<Any>) = showSearchResults(query, items.filterIsInstance<SearchResult>())

    /** Found feed items, each in the row of its kind; no event among them is marked yet. */
    @JvmName("showFilteredFeedItems")
    fun showFiltered(items: List<FeedItem>, cats: List<SearchCategory>) =
        showFiltered(items.withInterested(emptySet()), cats)

    fun scrollToTop() {
        // Does nothing while the adapter has no RecyclerView.
        recyclerView?.scrollToPosition(0)
    }

    /** The base adapter's inflater, made from the list's context when first needed. */
    private var layoutInflater: LayoutInflater
        get() = mInflater ?: LayoutInflater.from(recyclerView.context).also { mInflater = it }
        set(value) { mInflater = value }

    /**
     * The when has no else branch, so it must cover every SearchResult subtype, and a new subtype
     * stops this from compiling until it is given a row.
     */
    private fun toRowItem(result: SearchResult) = when (result) {
        is SearchResult.Article -> ArticleAutoCompleteItem(ArticleRow(result))
        is SearchResult.City -> CityAutoCompleteItem(CityRow(result))
        is SearchResult.Contact -> AutoCompleteContactItem(ContactRow(result))
        is SearchResult.Event -> AutoCompleteEventItem(EventRow(result))
        is SearchResult.File2 -> AutoCompleteFileItem(FileRow(result))
        is SearchResult.FileFolder -> AutoCompleteFileFolderItem(FileFolderRow(result))
        is SearchResult.Page -> AutoCompletePageItem(PageRow(result))
    }

    private fun toRowItems(items: List<SearchResult>) = items.map {
        toRowItem(it)
    }

    /**
     * This is the same exhaustive match over ContentItem; a ContentItem.Text becomes a recent text
     * row, which is how showRecentSearches shows stored queries.
     */
    private fun toItem(item: ContentItem) = when (item) {
        is ContentItem.Article -> RecentArticleItem(ArticleSummary(item))
        is ContentItem.City -> RecentCityItem(CitySummary(item))
        is ContentItem.Contact -> RecentContactItem(Contact(item))
        is ContentItem.ContactFolder -> RecentContactFolderItem(ContactFolder(item))
        is ContentItem.Event -> RecentEventItem(Event(item))
        is ContentItem.File2 -> RecentFileItem(File2(item))
        is ContentItem.FileFolder -> RecentFileFolderItem(FileFolder(item))
        is ContentItem.Page -> RecentSearchPageItem(Page(item))
        is ContentItem.Text -> RecentSearchTextItem(RecentSearchTextData(item))
    }

    private fun toItems(items: List<ContentItem>) = items.map {
        toItem(it)
    }

    /**
     * SDep entries outside these branches map to null and are dropped by the mapNotNull callers;
     * the Detailed branch has no else branch, so it must name every Detailed subtype.
     */
    private fun toRow(dep: SDep) = when (dep) {
        is SDep.Detailed -> when (dep) {
            is SDep.Detailed.DetailedItem -> ItemSearchResultLikedPosts(dep)
            is MetroResult -> ItemSearchResultAlbum(dep)
            is NearbyResult -> ArticleItem(dep)
            is OfficeResult -> CompanyCardItem(dep)
            is ParkResult -> ContactCardItem(dep)
            is PierResult -> ContactItem(dep)
            is DeletedContactItemModel -> DeletedContactItem(dep)
            is DetailItem -> PageItemDelegate(dep)
            is SubtitledItem -> EventDelegate(dep)
            is search2.ArticleItem -> FileDelegate(dep)
            is search2.ContactItem -> PostItemDelegate(dep)
            is SearchResultPost -> PostItem(dep)
            is ReferenceItem -> ReferenceItemDelegate(dep)
        }
        is SDep.Guide -> SearchResultSingleItem(dep)
        is SDep.City -> SearchResultAcronymItem(dep)
        is SDep.Country -> SearchResultTextItem(dep)
        is SDep.Place -> ListingItem(dep)
        is SDep.Region -> SearchResultContentItem(dep)
        is SDep.Review -> DotContentItem(dep)
        is SDep.Ticket -> TextItem(dep)
        is SDep.InterestEvent -> TicketItem(dep)
        else -> null
    }

    private fun buildRows(list: List<SDep>, cats: List<SearchCategory>) : List<AdapterItem> {
        // Only the first selected category counts: if it is not ALL, or no category is selected,
        // each entry becomes its own row in list order.
        val selected = cats.firstOrNull { it.selected }?.type == SearchCategory.CategoryType.ALL
        if (!selected) return list.mapNotNull { toRow(it) }
        // With ALL selected, cities and pages are grouped into one row each
        val rows = mutableListOf<AdapterItem>()
        // For example, categories ALL (selected), CITY and PAGE with entries Guide g1, Guide g2,
        // Review r and Place p give a cities row of g1 and g2, a pages row of r, then a
        // ListingItem for p. The cities row is added whenever a CITY category exists, even when
        // there are no Guide entries.
        if (cats.anyMatch { isCityFilter(it) }) {
            val cities = list.filterIsInstance<SDep.Guide>()
            val citiesItem = SearchResultCitiesItem(cities)
            rows.add(citiesItem)
        }
        if (cats.anyMatch { isPageFilter(it) }) {
            // The pages row collects the SDep.Review entries.
            val pages = list.filterIsInstance<SDep.Review>()
            val pagesItem = ItemSearchResultPages(pages)
            rows.add(pagesItem)
        }
        // Guide and Review entries never get rows of their own here. Without a CITY or PAGE
        // category they are left out entirely.
        val other = list.filter { it !is SDep.Guide && it !is SDep.Review }.mapNotNull { toRow(it) }
        rows.addAll(other)
        return rows
    }

    private fun isCityFilter(it: SearchCategory) = it.type == SearchCategory.CategoryType.CITY
    private fun isPageFilter(it: SearchCategory) = it.type == SearchCategory.CategoryType.PAGE

    fun showSearchResults(query: String, items: List<SearchResult>) {
        // This is emptied so a later updateInterestedStates does not rebuild found results over
        // these suggestions.
        shownResults = emptyList()
        // An empty result list clears the list instead of leaving a header alone.
        if (items.isEmpty()) {
            clear()
        } else {
            // The header holding the query always sits at position 0, above the suggestions in
            // their given order.
            val i = mutableListOf<AdapterItem>(AutoCompleteHeaderItem(QueryHeader(query)))
            i.addAll(toRowItems(items))
            updateDataSet(i, true)
        }
    }

    fun showCities(items: List<ContentItem>) {
        shownResults = emptyList()
        if (items.isEmpty()) {
            clear()
        } else {
            val i = mutableListOf<AdapterItem>()
            // The placeholder row opens the list and the action button row closes it, and both
            // appear only when there is at least one recent item.
            i.add(PlaceholderItem())
            i.addAll(toItems(items))
            i.add(ActionButtonItem())
            updateDataSet(i, true)
        }
    }

    fun showFiltered(items: List<SDep>, cats: List<SearchCategory>) {
        // These are stored before the empty check, so an empty result still replaces what
        // updateInterestedStates would rebuild.
        shownResults = items
        shownCategories = cats
        if (items.isEmpty()) {
            clear()
        } else {
            val i = buildRows(items, cats)
            updateDataSet(i,true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only this view type is inflated here, into a FileViewHolder; every other type is made by
        // the base adapter.
        if (viewType == R.layout.items_photos_item) {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.context)
            }
            // attachToRoot is false because RecyclerView adds the view itself, while parent still
            // supplies the layout params.
            val inflate = layoutInflater.inflate(R.layout.items_photos_item, parent, false)
            return FileViewHolder(inflate)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Post holders release their child views before the base adapter recycles the holder.
        if (holder is PostViewHolder) {
            holder.recycleChildViews()
        }
        super.onViewRecycled(holder)
    }
}

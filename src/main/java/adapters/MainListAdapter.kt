package adapters

import com.evtevan.cities.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ContentCardItem
import app.category.PageV2
import category.TabItems
import app.ui.vhu.EmptyStateModel
import callbacks.ItemCallbacks
import feed.ReactionListener
import contracts.ReportingView
import app.feed2.BaseCompositeDelegate
import app.feed2.BaseDelegate
import feed.model.ItemData
import app.feed2.BaseFeedAdapter
import feedlist.FeedHost
import app.feed2.PostViewHolder
import app.config.ImageSource2
import app.insights.PageStatistics
import links.PageListener
import listeners.DialogHostProvider
import actions.ItemWithLinkHost
import listeners.MenuListener
import contracts.NavigationActions
import contracts.NavigationProvider
import listeners.ReactionDialogHost
import app.listeners.SelectionListener
import app.listing.UpdateType
import app.pages2.PageInsights
import app.pages2.PageListItem
import app.pages2.PageListState
import reactions.BadgeListener
import app.cities.sections.CityStatsItem
import app.cities.sections.ItemsRowItem
import app.cities.sections.PostSelectionItem
import app.shortcuts.PostSelectionPopUpListener
import app.shortcuts.PostSelectionProvider
import app.ui2.TextHolder
import app.feed2.PageItem
import app.model.permission.CombinedUserPermissions
import feed.model.CreateContentState

/**
 * Enamiku sektsioonide listeadapter.
 */
class   MainListAdapter(items: List<Any> = ArrayList(), recycler: Any? = null, hasMergeCell: Boolean = false)	: BaseFeedAdapter(items, recycler, hasMergeCell)
	, FeedHost
	, ReactionListener
	, ItemWithLinkHost
	, DialogHostProvider
	, PostSelectionProvider
	, NavigationProvider{

	override var dialogHost : ReactionDialogHost? = null
	override var viewListener: ReportingView? = null
	override var dragListener: ItemCallbacks? = null
	override fun getItemCallbacks() = dragListener
	override var actionListener: NavigationActions? = null
	var selectionListener: SelectionListener? = null

	override var badgeListener : BadgeListener? = null

	override var menuListener: MenuListener? = null

	override var pageListener : PageListener? = null

	/** The create-post row reports to the page screen, which offers what to post. */
	override val postSelectionPopUpListener: PostSelectionPopUpListener?
		get() = pageListener as? PostSelectionPopUpListener

	override val adapter: FlexibleAdapter<IFlexible<*>> = this

	/** What the signed-in user may do on the shown page; taken from the page's data. */
	private var permissions: CombinedUserPermissions? = null

	/** Whether the user may post on the page: they hold a permission for it or for every page. */
	private val PageV2.canAddContent: Boolean
		get() = permissions?.hasPermissionFor(id) == true

	/** The card that starts a post on the page, under the page's permission. */
	private fun createPageItem(page: PageV2): PageItem = PageItem(
		CreateContentState(
			pagePermission = permissions?.permittedEntities?.find { it.id == page.id },
			showPageData = true,
			showDropdown = false,
		)
	)

	fun showInitialData(initialData : PageListItem, startExpanded : Boolean, forCityPage : Boolean){
		permissions = initialData.permissions
		val list = mutableListOf<Any>()
		
		//add stats view when citypage
		if (initialData.page?.city != null){
			// Only city pages get the stats card. It starts collapsed and showing a placeholder,
			// and loading follows forCityPage. Without this card, the stats methods below change
			// nothing.
			list.add(CityStatsItem(PageInsights(expanded = false, loading = forCityPage, showPlaceholder = true, pageStatistics = null)))
		}

		//add tabs card and only for shown pagetabs items
		val tabs = mutableListOf<TabItems>(TabItems.Header)
		if (initialData.pageTabs.has(PageV2.Tab.PhotosTab::class)) tabs.add(TabItems.Photos)
		if (initialData.pageTabs.has(PageV2.Tab.EventsTab::class)) tabs.add(TabItems.Events)
		if (initialData.pageTabs.has(PageV2.Tab.ContactsTab::class)) tabs.add(TabItems.Contacts)
		if (initialData.pageTabs.has(PageV2.Tab.FilesTab::class)) tabs.add(TabItems.Files)
		if (initialData.pageTabs.has(PageV2.Tab.ArticlesTab::class)) tabs.add(TabItems.Articles)
		if (initialData.pageTabs.has(PageV2.Tab.RelationsTab::class)) tabs.add(TabItems.Relations)
		list.add(ItemsRowItem(PageListState(null, tabs)))

		//add page card and post selection item when user can add content
		val page = initialData.page
		// A null page, or a page without canAddContent, gets neither the page card nor the post
		// selection item.
		if (page != null && page.canAddContent){
			list.add(createPageItem(page))

			list.add(PostSelectionItem())
		}

		//add empty state card when there are no posts
		if (initialData.posts.isEmpty()) {
			// The empty-state card goes after the tabs and page cards and before any posts.
			list.add(
				ContentCardItem(
					EmptyStateModel(
						icon = ImageSource2(R.drawable.page_news_image),
						title = TextHolder(R.string.no_feed_items)
					)
				)
			)	}
		//add posts
		list.addAll(toAdapterItems(initialData.posts, initialData.reactions))
		updateDataSet(list, startExpanded)
	}

	fun expandStats() {
		val list = getCurrentItems()

		// Only the first CityStatsItem is updated. The other fields keep their values through
		// copy.
		for ((index, item) in list.withIndex()) {
			if (item is CityStatsItem) {
				// Expanding also hides the placeholder.
				val updated = CityStatsItem(
					item.item.copy(
						expanded = true,
						showPlaceholder = false
					)
				)
				updateItem(index, updated, UpdateType.UPDATE)
				break
			}
		}
	}


	fun setStatsLoading(isLoading : Boolean) {
		val list = getCurrentItems()

		for ((index, item) in list.withIndex()) {
			if (item is CityStatsItem) {
				val updated = CityStatsItem(
					item.item.copy(
						loading = isLoading,
					)
				)
				updateItem(index, updated, UpdateType.UPDATE)
				break
			}
		}
	}



	fun setPageStatistics( pageStatistics: PageStatistics ) {
		val list = getCurrentItems()

		for ((index, item) in list.withIndex()) {
			// Setting statistics hides the placeholder but leaves loading as it was. Clearing the
			// loading state needs its own call to setStatsLoading.
			if (item is CityStatsItem) {
				val updated = CityStatsItem(
					item.item.copy(
						showPlaceholder = false,
						pageStatistics = pageStatistics
					)
				)
				updateItem(index, updated, UpdateType.UPDATE)
				break
			}
		}
	}


	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		if (viewType == R.layout.card_item_row_chip) {
			// The inflater is built once from the first parent's context and reused for every later chip
			// inflation.
			if (mInflater == null){
				mInflater = LayoutInflater.from(parent.context)	}
			val view = mInflater.inflate(R.layout.card_item_row_chip, parent, false)
			return ItemsRowItem.ItemsRowViewHolder.ItemChipViewHolder( view )
		} else return super.onCreateViewHolder(parent, viewType)

	}


	override fun getItemKey(position: Int): String? {
		val item = getItem(position)
		
		// Only composite delegates get a key. Every other item returns null.
		return if (item is BaseCompositeDelegate<*, *>){
			 keyOf( item as BaseDelegate<*>)
			
		}else null
	}


	/** A post row's key: the id of the post it shows. */
	private fun keyOf(item: BaseDelegate<*>): String? = (item.getItemState() as? ItemData)?.postId


	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		//let post holders clear their content first
		if (holder is PostViewHolder){
			holder.recycleChildViews()
		}

		super.onViewRecycled(holder)

	}
}

/*
 * Shows a two-column grid of bonus cards that mixes the current user's active or redeemable cards
 * with the general bonus card list, and lets the user narrow both with a typed query and with
 * chosen categories. Every change goes through reloadBonusCards: a new query, a category added or
 * removed, a swipe refresh or a return to the screen. It rebuilds both search queries from the
 * current query, the selected categories and the stored bonus world filter, resets the view model
 * and starts both loads. Results come back through the three streams observed in observeViewModel,
 * which carry the combined list, the bonus card updates and the categories. The query and the
 * search bar's visibility survive recreation through the saved state bundle.
 */
package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens

import ui.bonus.adapter.BonusCardsAdapter
import ui.bonus.items.card
import ui.bonus.adapter.CategoryAdapter
import ui.bonus.adapter.StampsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animations.CircularRevealAnimator
import app.pagepost.ui.CitiesBaseActivity
import app.bonus.listener.BonusCardListener
import app.catalog.CatalogItemListener as CategoryListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.filtering.data.BonusWorldFilterPref
import app.ui2.ActionItemBuilder
import app.ui2.EmptyPayload
import app.ui2.Resource
import app.ui2.ScrollDirection
import app.ui2.TextHolder
import app.ui.binding.SearchListBinding4
import app.decoration2.GridSpacingDecoration
import app.decoration2.LinearSpacingDecoration
import dialogs.DialogResultCallback
import app.query2.EntityRef
import eu.davidea.fastscroller.FastScroller
import app.bonus.BonusCardFilter
import app.bonus.UserBonusCardFilter
import app.bonus.UserDataPair
import graphics.utils.dpToPx
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.adapter.items.BannerItem
import app.adapter.items.InterestEvent
import javax.inject.Inject
import loading.ScreenLoadingAnimator
import app.loyalty.BonusCard
import app.loyalty.Category
import app.loyalty.CouponStatus
import app.bonus.BonusCardItem
import paging.EndlessScrollListener
import app.preferences.AppPreferences
import search.query.SearchQuery
import app.bonus.mediator.MediatorBonusCardList as CombinedResult
import search.SearchInterface
import search.setSearchInterface
import app.sort.Sort
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.tracking2.ClickEvent
import app.tracking2.ContentType
import app.tracking2.ScreenName
import app.tracking2.SectionType
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.ToolbarBinder
import users.UserRepository
import app.bonusworld.viewmodel.BonusWorldViewModel

/**
 * The activity itself receives card clicks, category add and remove events, search field events
 * and pull-to-refresh, so each handler below only changes local state and then calls
 * reloadBonusCards.
 */
class SeldeNexListActivity : CitiesBaseActivity(), BonusCardListener, CategoryListener, InterestEvent.InterestApplied, DialogResultCallback, SearchInterface, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    internal lateinit var viewModelFactory: BonusWorldViewModel.Factory
    @Inject
    internal lateinit var circularRevealAnimator: CircularRevealAnimator

    @Inject
    internal lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject
    internal lateinit var errorHelper: ErrorAndLoadingHelper
    @Inject
    internal lateinit var imageLoader: ImageLoader
    @Inject
    internal lateinit var userRepository: UserRepository
    @Inject
    lateinit var sharedPreferences: AppPreferences

    /**
     * Assigned in createContentView, so every method that touches a view depends on that having
     * run first.
     */
    lateinit var binding: SearchListBinding4

    /**
     * Created in setupRecyclers, and handleListResult calls reset on it, so setupRecyclers must
     * run before the first combined result arrives.
     */
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var categoryQP: SearchQuery
    private lateinit var userBonusCardQP: SearchQuery
    /**
     * Kept in a field because onLoadMore pages with the query that the latest reload built, and
     * every reload replaces it.
     */
    private lateinit var bonusCardQP : SearchQuery

    /**
     * The viewModels delegate is lazy, so the first access, not construction, needs
     * viewModelFactory to be injected already.
     */
    override val viewModel: BonusWorldViewModel by viewModels { createViewModelFactory() }
    /**
     * Holds the available categories in the horizontal strip bound to secondRecycler, and only
     * handleCategories fills it.
     */
    private val categoryAdapter: StampsAdapter = StampsAdapter(ArrayList()).also{ it.stampInfo = this}
    private val categoryLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Shows the chosen categories in thirdRecycler, and onCategoryAdded, onCategoryRemoved and
     * clearSearch keep it in step with selectedCategories.
     */
    private val selectedAdapter: CategoryAdapter = CategoryAdapter(ArrayList()).also { it.filter = this }
    private val selectedLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val bonusCardAdapter: BonusCardsAdapter = BonusCardsAdapter(ArrayList()).also { it.listener = this }.also { it.setCallback(this) }
    private val gridLayoutManager = GridLayoutManager(this, 2)

    /**
     * Switches swipe-to-refresh off while the fast scroller is dragging and back on when it stops,
     * so a fast scroll to the top does not start a refresh.
     */
    private val fastScrollListener = FastScroller.OnScrollStateChangeListener { scrolling -> setRefreshEnabled(scrolling) }

    /**
     * Null means no text filter, and it is passed unchanged into both card filters.
     */
    private var query: String? = null

    private var selectedCategories: MutableList<Category> = ArrayList()

    /**
     * Stays false until the first onResume, because initLoad in onCreate has already started the
     * loads and a second reload would repeat them.
     */
    private var resumed = false

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before initLoad so that a recreated screen loads with the same text filter it
        // had.
        query = savedInstanceState?.getString(STATE_QUERY, null)

        setupToolbar()
        setupViews()
        initLoad()
    }

    override fun onResume() {
        super.onResume()

        if (resumed) {
            // Returning to the screen reloads in place, so the pull indicator is stopped and
            // disabled until handleListResult turns refresh back on.
            binding.swipeRefresh.isEnabled = false
            binding.swipeRefresh.isRefreshing = false
            reloadBonusCards()
        }
        resumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_QUERY, query)
        // Read back in initViews, which falls back to INVISIBLE when the key is missing.
        outState.putInt(STATE_SEARCH_VISIBILITY, binding.linearLayout.visibility)
    }

    private fun initLoad() {
        // Shows the loading animation before any request, and handleListResult later passes it to
        // errorHelper with each combined result.
        screenLoadingAnimator.showLoading()
        categoryQP = viewModel.categoryQuery()
        viewModel.loadCategories(categoryQP)
        reloadBonusCards()
    }

    /**
     * Both queries are built before reset and loading, so bonusCardQP, which paging reuses,
     * matches what was actually requested.
     */
    private fun reloadBonusCards() {
        userBonusCardQP = buildUserBonusCardQuery()
        bonusCardQP = buildBonusCardQuery()
        viewModel.reset()
        viewModel.loadUserBonusCards(userBonusCardQP)
        viewModel.loadBonusCards(bonusCardQP)
    }
    // endregion

    // region Toolbar
    override fun setupToolbar() {
        binding.collapsingToolbar.isTitleEnabled = false

        ActionItemBuilder().apply {
            title = TextHolder(R.string.bonus_card_screen_title)
            withRightIconRes(themeColors.primaryColor)
            withTintRes(themeColors.accentColor)
            withBadge(themeColors.accentColor)
            withNavClickListener { onBackPressed() }
            withNavIcon(ActionItemBuilder.NavIcon.BACK)
            withImages({ showSearch() }, R.id.action_search)
        }.let {
            ToolbarBinder(it, binding.root).bind()
        }
    }
    // endregion

    // region Search logic
    private fun hideSearch() {
        // The reveal is centred horizontally on secondIcon and vertically on the search bar; an
        // icon at x = 300 with width 48 gives a centre x of 324.
        circularRevealAnimator.hide(binding.linearLayout, (binding.secondIcon.x + binding.secondIcon.width / 2).toInt(), binding.linearLayout.height / 2)
        binding.searchView.clearFocus()
        AndroidUtils.hideKeyboardFromActivity(this)
        binding.searchView.clearQuery()
    }

    private fun showSearch(){
        circularRevealAnimator.show(binding.linearLayout, (binding.secondIcon.x + binding.secondIcon.width / 2).toInt(), binding.linearLayout.height / 2)
        binding.searchView.requestSearchFocus()
    }

    private fun clearSearch() {
        query = null
        binding.includedState.root.visibility = View.GONE
        // The field is emptied without submitting, so this clears the text without a second
        // reload; the reload comes at the end of clearSearch.
        binding.searchView.setQueryWithDefaults("", submit = false)
        selectedCategories.clear()
        selectedAdapter.clear()
        // With no category chips left, the grid gets back its 16dp top padding, which
        // onCategoryAdded sets to 0.
        binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, 16.dpToPx(), binding.recyclerView.paddingRight, binding.recyclerView.paddingBottom)
        reloadBonusCards()
    }
    // endregion

    // region ViewModel Observers
    override fun observeViewModel() {
        viewModel.combined.observe(this) { handleListResult(it) }
        viewModel.bonusCardsResult.observe(this) { result -> handleBonusCards(result) }
        viewModel.categoriesResult.observe(this) { result -> handleCategories(result) }
    }

    private fun handleListResult(result: CombinedResult) {
        scrollListener.reset()
        binding.searchView.hideLoading()
        binding.swipeRefresh.isEnabled = true
        // When the helper returns true, nothing below runs, so the list, empty state and tracking
        // stay as they were.
        if(errorHelper.showLoadingIfNullForView(result, binding.frame, screenLoadingAnimator, true)) return
        // Runs before counting, so the tracked count leaves out cards already held as user cards.
        removeDuplicateCards(result)

        // For example, 3 user cards and 10 bonus cards, 2 of which the user holds, give 3 + 8 =
        // 11.
        val count = (result.bonusCards?.size ?: 0) +
                (result.userBonusCards?.let { it.size } ?: 0)

        // Any non-null query is tracked, an empty string included.
        query?.let { tracker.trackSearch(it, SectionType.BONUS_CARDS, count ) }
        // The clear-search message only appears when a query or category filter is active, since
        // without one there is nothing to clear.
        binding.includedState.message.visibility = if (!query.isNullOrBlank() || selectedCategories.isNotEmpty()) View.VISIBLE else View.GONE

        // The empty state shows only when both lists are null or empty, and then the grid is
        // hidden.
        if ((result.userBonusCards == null || result.userBonusCards!!.isEmpty())
            && (result.bonusCards == null || result.bonusCards!!.isEmpty())) {
            binding.includedState.root.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.includedState.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            scrollListener.setVisibleItemCount(result.userBonusCards?.size ?: 0)
            bonusCardAdapter.updateFromMediatorList(result)
        }
    }
    /**
     * On error the adapter's bonus card list is replaced with an empty one; otherwise the incoming
     * list is filtered in place before it reaches the adapter.
     */
    private fun handleBonusCards(resource: Resource<EmptyPayload<MutableList<BonusCard>>>) {
        if (resource.isError) {
            bonusCardAdapter.updateCards(ArrayList())
            return
        }

        val items = bonusCardAdapter.currentItems

        // Leave out cards that the adapter already shows
        resource.data.items.removeAll { card -> items.any { item -> item.card.bonusCard.id == card.bonusCard.id } }

        bonusCardAdapter.updateCards(resource.data.items)
    }

    private fun handleCategories(resource: Resource<EmptyPayload<List<Category>>>) {
        // An error empties the category strip rather than keeping the previous categories.
        if (resource.isError) categoryAdapter.items = ArrayList()
        else categoryAdapter.items = resource.data.items.map{ BannerItem(it) }
    }
    // endregion

    // region Queries
    private fun buildBonusCardQuery(): SearchQuery {
        // Both query builders read the same stored filter, so user cards and bonus cards are
        // always narrowed the same way.
        val filter: BonusWorldFilterPref = sharedPreferences.bonusWorldFilter
        var bonusCardFilter = BonusCardFilter(
                query = query,
                categories = selectedCategories.map { it.id }
        )

        // The my-bonus-world setting takes precedence, and the page filter applies only when that
        // setting is off and at least one page is selected.
        if(filter.isMyBonusWorldOnly) {
            bonusCardFilter = bonusCardFilter.copy(userData = UserDataPair(true))
        }else if(filter.filteredPages.isNotEmpty()){
            bonusCardFilter = bonusCardFilter.copy(entityIds = EntityRef(ids = filter.filteredPageIds))
        }

        // Bonus cards are requested newest first by their _created_at field.
        return viewModel.createSearchQuery(
                filter = bonusCardFilter,
                sort = Sort("_created_at", Sort.SortOrder.DESC)
        )
    }

    private fun buildUserBonusCardQuery(): SearchQuery {
        val filter: BonusWorldFilterPref = sharedPreferences.bonusWorldFilter
        // Limits user cards to the current user's cards whose state is ACTIVE or REDEEMABLE, with
        // the same text and category filters as the bonus card query.
        var userBonusCardFilter = UserBonusCardFilter(
                state = listOf(CouponStatus.ACTIVE, CouponStatus.REDEEMABLE),
                userIds = listOf(userRepository.userId()),
                query = query,
                categories = selectedCategories.map { it.id }
        )

        if(filter.isMyBonusWorldOnly) {
            userBonusCardFilter = userBonusCardFilter.copy(userData = UserDataPair(true))
        }else if(filter.filteredPages.isNotEmpty()){
            userBonusCardFilter = userBonusCardFilter.copy(entityIds = EntityRef(ids = filter.filteredPageIds))
        }

        // No sort is passed for user cards, unlike buildBonusCardQuery.
        return viewModel.createUserSearchQuery(
                filter = userBonusCardFilter
        )
    }
    // endregion

    // region Categories
    override fun onCategoryAdded(category: Category) {
        // A category already selected, matched by id, is ignored: no tracking, no new chip and no
        // reload.
        if (selectedCategories.any { it.id == category.id }) return

        tracker.trackClick(this, ActionType.SELECT, ButtonAction.FILTER_CATEGORY)

        selectedCategories.add(category)
        selectedAdapter.addCategory(category)
        binding.thirdRecycler.visibility = View.VISIBLE

        // The chip strip sits above the grid, so the grid's top padding drops to 0 while chips are
        // shown.
        binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, 0, binding.recyclerView.paddingRight, binding.recyclerView.paddingBottom)

        reloadBonusCards()
    }

    override fun onCategoryRemoved(category: Category) {
        selectedCategories.remove(category)
        selectedAdapter.removeCategory(category)

        // The 16dp top padding comes back only once the last chip is gone.
        if (selectedAdapter.itemCount == 0) {
            binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, 16.dpToPx(), binding.recyclerView.paddingRight, binding.recyclerView.paddingBottom)
        }

        reloadBonusCards()
    }
    // endregion

    // region SearchInterface
    override fun onQueryTyped(query: String) {
        // Each typed query reloads straight away and replaces the previous query fields.
        this.query = query
        reloadBonusCards()
    }
    /** The keyboard's search key searches as a pause in typing does (the field drops the pause's pending search). */
    override fun onQuerySubmitted(query: String) = onQueryTyped(query)
    /**
     * Clears only the text; the selected categories stay active, unlike clearSearch.
     */
    override fun onSearchCleared() {
        query = null
        reloadBonusCards()
    }

    override fun clearSearchFromView() {
        clearSearch()
    }
    // endregion

    // region Helpers
    private fun setRefreshEnabled(scrolling: Boolean) {
        binding.swipeRefresh.isEnabled = !scrolling
    }
    /**
     * Returns false so the touch is not consumed and the grid still scrolls while the keyboard
     * closes.
     */
    private fun onSearchTouch(view: View, motionEvent: MotionEvent): Boolean {
        binding.searchView.clearFocus()
        AndroidUtils.hideKeyboardFromView(binding.searchView.context, binding.searchView)
        return false
    }
    private fun handleClearClick(view: View) { clearSearchFromView() }
    private fun handleSearchClick(view: View) { hideSearch() }
    // endregion

    // region Swipe Refresh
    override fun onRefresh() {
        // The pull indicator is stopped at once and the screen-wide loading animation takes over,
        // so refresh stays off until handleListResult turns it back on.
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
        bonusCardAdapter.clear()
        // INVISIBLE rather than GONE keeps the grid's layout space while the list reloads.
        binding.recyclerView.visibility = View.INVISIBLE
        screenLoadingAnimator.showLoading()
        reloadBonusCards()
    }
    // endregion

    // region Factory
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }
    // endregion

    // region Actions
    public override fun createContentView(): View {
        binding = SearchListBinding4.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListeners() {
        with(binding) {
            recyclerView.setOnTouchListener { view, event -> onSearchTouch(view, event) }
            fastScroller.addOnScrollStateChangeListener(fastScrollListener)
            includedState.message.setOnClickListener { handleClearClick(it) }
            firstIcon.setOnClickListener { handleSearchClick(it) }
            searchView.setSearchInterface(this@SeldeNexListActivity)
            swipeRefresh.setOnRefreshListener(this@SeldeNexListActivity)
        }
    }

    override fun applyColorTheme() {
        with(binding) {
            includedState.message.setTextColor(themeColors.textColor)
            secondRecycler.setBackgroundColor(themeColors.primaryColor)
            swipeRefresh.setColorSchemeColors(themeColors.textColor)
        }
    }

    override fun onBonusCardClicked(bonusCardInterface: BonusCardItem) {
        tracker.trackEvent(ScreenName.SELDENEX_LIST, bonusCardInterface.bonusCard.id, ContentType.BONUS_CARD_DETAIL, ClickEvent.CLICK)
        SeldeNexDetailActivity.start(this, bonusCardInterface)
    }
    // endregion

    // region Setup
    override fun setupRecyclers(savedInstanceState: Bundle?) {
        // Asks the view model for the next page with the latest bonusCardQP, and its Boolean
        // result decides whether further loading stays enabled.
        scrollListener = object : EndlessScrollListener(gridLayoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                setLoadingEnabled(viewModel.loadNextBonusCards(bonusCardQP))
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = bonusCardAdapter
        // Adds 16dp spacing between grid cells, with the flag set to true.
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(16.dpToPx(), true))
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.secondRecycler.layoutManager = categoryLayoutManager
        binding.secondRecycler.adapter = categoryAdapter

        binding.thirdRecycler.layoutManager = selectedLayoutManager
        binding.thirdRecycler.adapter = selectedAdapter
        binding.thirdRecycler.addItemDecoration(LinearSpacingDecoration(intArrayOf(8.dpToPx(), 8.dpToPx(), 8.dpToPx(), 0), false, false))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attachTo(binding.frame)
        imageLoader.loadImageRes(binding.includedState.ivImage, R.drawable.ic_empty_page_bonus_cards)
        binding.includedState.title.setText(R.string.list_no_result_title_bonus)
        binding.includedState.message.setText(R.string.list_no_result_clear_bonus)

        binding.includedState.root.visibility = View.GONE

        savedInstanceState?.let {
            // Only runs on recreation; a fresh start keeps the layout's own visibility for the
            // search bar.
            binding.linearLayout.visibility = savedInstanceState.getInt(STATE_SEARCH_VISIBILITY, View.INVISIBLE)
        }
    }

    override fun injectDependencies() {
        // Fills the @Inject fields, so it has to run before any of them or viewModel is used.
        CitiesApplication.getInstance().appComponent.injectBonusCardList(this)
    }
    // endregion

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState, onCreate and initViews.
         */
        private const val STATE_QUERY = "sis_query"
        private const val STATE_SEARCH_VISIBILITY = "visibility"

        /**
         * Starts the screen with no extras, so it always begins unfiltered except for the stored
         * bonus world filter.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SeldeNexListActivity::class.java))
        }
    }

    // Drops the bonus cards that the user already holds as user bonus cards
    private fun removeDuplicateCards(result: CombinedResult){
        // Without user cards there is nothing to compare against, and the bonus cards are left
        // untouched.
        val userBonusCards = result.userBonusCards ?: return

        // Edits result.bonusCards in place through its iterator, which allows removal during the
        // loop; for example, held ids 5 and 7 against bonus ids 5, 6 and 7 leave only 6.
        result.bonusCards?.let{ bcr ->
            val it = bcr.listIterator()
            while (it.hasNext()) {
                val b = it.next()
                if (userBonusCards.any { u -> u.bonusCard.id == b.id }) it.remove()
            }
        }
    }
}

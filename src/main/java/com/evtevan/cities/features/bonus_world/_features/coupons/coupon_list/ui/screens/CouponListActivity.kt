/*
 * Shows a searchable, filterable list of coupons, with a horizontal strip of category banners and
 * a row of chips for the selected categories. The search text (searchQuery) and the chosen
 * categories (selectedCategories) are the shared state. Every change to them goes through
 * loadFilteredCouponsWithFilter, which rebuilds couponQP and asks the view model for a fresh first
 * page. That page arrives on filterLiveData and replaces the list. Later pages are requested by
 * the scroll listener with the same couponQP and are appended through couponsLiveData, so paging
 * always follows the current filter.
 */
package com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens

import adapters.setItems
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.items.BannerItem
import app.adapter.items.InterestEvent
import app.decoration2.LinearSpacingDecoration
import app.injection2.SaveStateFactory as GenericViewModelFactory
import app.loyalty.Category
import app.loyalty.Coupon
import app.pagepost.ui.CitiesBaseActivity
import app.preferences.AppPreferences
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
import app.ui.binding.MainScreenBinding
import app.ui.list3.ItemList
import app.ui2.ActionItemBuilder
import common.PageResult
import app.ui2.Resource
import app.ui2.ScrollDirection
import bonusworld.BonusWorldViewModel
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity
import contracts.ScreenContract
import graphics.utils.dpToPx
import dialogs.DialogResultCallback
import animations.CircularRevealAnimator
import paging.EndlessScrollListener
import search.SearchInterface
import search.setSearchInterface
import search.query.SearchQuery
import ui.bonus.adapter.CategoryAdapter
import ui.bonus.adapter.StampsAdapter
import loading.ScreenLoadingAnimator
import listeners.CouponListener
import javax.inject.Inject

class CouponListActivity: CitiesBaseActivity(), ScreenContract, CouponListener, InterestEvent.InterestApplied, DialogResultCallback, SearchInterface {
    /**
     * The delegate is lazy, so the injected viewModelFactory must already be set the first time
     * viewModel is read.
     */
    override val viewModel: BonusWorldViewModel by viewModels { GenericViewModelFactory(viewModelFactory) }
    lateinit var binding: MainScreenBinding
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Holds the current search text, or null when there is none; it is saved and restored under
     * "sis_query".
     */
    private var searchQuery: String? = null

    @Inject
    lateinit var sharedPreferences: AppPreferences

    @Inject
    lateinit var circularRevealAnimator: CircularRevealAnimator

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var errorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var viewModelFactory: BonusWorldViewModel.ViewModelFactory

    /**
     * Feeds the horizontal secondaryList. It starts empty and is filled in handleCategories with
     * one BannerItem per category.
     */
    private val stampsAdapter: StampsAdapter = StampsAdapter(ArrayList<BannerItem>()).apply { stampInfo = this@CouponListActivity }
    private val stampsLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Both queries are assigned only in loadFilteredCouponsWithFilter, and reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var categoryQP: SearchQuery
    private lateinit var couponQP: SearchQuery
    /**
     * Holds the chips for the selected categories shown in thirdList; it changes only through add,
     * remove and clear calls from this activity.
     */
    private val categoryAdapter: CategoryAdapter = CategoryAdapter(ArrayList<Category>()).apply { filter = this@CouponListActivity }
    private val categoryLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    private val itemList = ItemList<CouponListener>(ArrayList<Coupon>()).apply { style = this@CouponListActivity; callback = this@CouponListActivity }
    private val couponLayoutManager = LinearLayoutManager(this)
    /**
     * Its ids go into the coupon filter. onCategorySelected compares by id, so a category with an
     * id already in the list is ignored.
     */
    private val selectedCategories: MutableList<Category> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a first launch there is no saved state and the query stays null.
        searchQuery = savedInstanceState?.getString("sis_query", null)
        
        setupToolbar()
        setupViews()
        loadInitialData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sis_query", searchQuery)
        // The toolbar's search-reveal state survives recreation; loadInitialState reads it back
        // and falls back to INVISIBLE.
        outState.putInt("visibility", binding.toolbar.visibility)
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectCouponList(this)
    }

    override fun createContentView(): View {
        binding = MainScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupClickListeners() {
        // onListTouch returns false, so the touch is not consumed and the list still scrolls after
        // the keyboard is dismissed.
        binding.list.setOnTouchListener { _, _ ->
           onListTouch()
        }
        // The back icon leads to showSearch, which closes the search view and reveals the toolbar
        // again.
        binding.backIcon.setOnClickListener {
            onSearchIconClick()
        }
        binding.searchView.setSearchInterface(this)
    }

    override fun setupLists(savedInstanceState: Bundle?) {
        scrollListener = object: EndlessScrollListener(couponLayoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                // Each load-more reuses the couponQP of the latest filter and passes what
                // fetchCoupons returns to setLoadingEnabled.
                setLoadingEnabled(viewModel.fetchCoupons(couponQP))
            }
        }

        binding.list.apply {
            layoutManager = couponLayoutManager
            adapter = itemList
            addItemDecoration(LinearSpacingDecoration(intArrayOf(dpToPx(16), dpToPx(8),0, dpToPx(8)), false, false))
            addOnScrollListener(scrollListener)
        }
        binding.secondaryList.apply {
            layoutManager = stampsLayoutManager
            adapter = stampsAdapter
        }
        binding.thirdList.apply {
            layoutManager = categoryLayoutManager
            adapter = categoryAdapter
            addItemDecoration(LinearSpacingDecoration(intArrayOf(dpToPx(8), dpToPx(8), dpToPx(8), 0), false, false))
        }
    }

    override fun loadInitialState(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attachTo(binding.container)
        // Runs only on recreation; on a first launch the toolbar keeps its layout visibility.
        savedInstanceState?.let { binding.toolbar.visibility = it.getInt("visibility", View.INVISIBLE) }
    }

    override fun observeViewModel() {
        viewModel.filterLiveData.observe(this) { handleFilteredCoupons(it) }
        viewModel.couponsLiveData.observe(this) { handleAppendedCoupons(it) }
        viewModel.categoriesLiveData.observe(this) { handleCategories(it) }
    }

    override fun onQueryTyped(query: String) {
        this.searchQuery = query
        loadFilteredCouponsWithFilter()
    }

    override fun applyColorTheme() {
        binding.secondaryList.setBackgroundColor(colors.primaryColor)
    }

    override fun onSearchCleared() {
        this.searchQuery = null
        loadFilteredCouponsWithFilter()
    }

    /**
     * notify = false clears the text without reporting it as typed input. The 16dp top padding
     * that onCategorySelected removed is then restored.
     */
    override fun onSearchReset() {
        searchQuery = null
        binding.searchView.setQuery("", notify = false)
        selectedCategories.clear()
        categoryAdapter.clearFilter()
        binding.list.setPadding(binding.list.paddingLeft, dpToPx(16), binding.list.paddingRight,
            binding.list.paddingBottom)
        loadFilteredCouponsWithFilter()
    }

    override fun onCategoryRemoved(category: Category) {
        selectedCategories.remove(category)
        categoryAdapter.removeCategory(category)
        // The top padding returns to 16dp only once the last chip is gone; otherwise it stays at 0
        // for the chip row.
        if (categoryAdapter.getFilterCount() == 0) {
            binding.list.setPadding(binding.list.paddingLeft, dpToPx(16), binding.list.paddingRight,
                binding.list.paddingBottom)
        }
        loadFilteredCouponsWithFilter()
    }

    override fun onCategorySelected(category: Category) {
        // A repeat selection returns before tracking, so it is neither logged nor reloaded.
        val exists = selectedCategories.find { it.id == category.id } != null

        if (exists) return

        tracker.trackAction(this, ActionType.SELECT, ButtonAction.FILTER_CATEGORY)
        selectedCategories += category
        categoryAdapter.addCategory(category)
        binding.thirdList.visibility = View.VISIBLE
        // The chip row takes the top space, so the list's top padding drops to 0.
        binding.list.setPadding(binding.list.paddingLeft, 0, binding.list.paddingRight, binding.list.paddingBottom)
        loadFilteredCouponsWithFilter()
    }

    override fun onCouponClicked(coupon: Coupon) {
        tracker.trackContentClick(ScreenName.COUPON_LIST, coupon.id, ContentType.COUPON_DETAIL, ClickEvent.CLICK)
        CouponDetailActivity.launch(this, coupon.id)
    }

    override fun setupToolbar() {
        binding.collapsingToolbar.isTitleEnabled = false

        val actionItem = ActionItemBuilder()
            .withTitleRes(R.string.coupons_title)
            .withRightIconRes(colors.primaryColor)
            .withImages({ onActionIconClick() }, R.id.topIcon)
            .withBadge(colors.accentColor)
            .withTintRes(colors.accentColor)
            .withNavClickListener { onBackIconClick() }
            .withNavIcon(ActionItemBuilder.NavIcon.BACK)

        ToolbarBinder(actionItem, binding.root).bind()
    }

    private fun onActionIconClick() {
        hideSearch()
    }

    private fun onBackIconClick() {
        onBackPressed()
    }

    private fun loadFilteredCouponsWithFilter() {
        // categoryQP is rebuilt from the default query here, which is what first initialises it.
        categoryQP = viewModel.createDefaultQuery()
        // The filter merges the stored bonusWorldFilter preference, the search text and the
        // selected category ids. Results are sorted by publish_at, newest first.
        couponQP = viewModel.buildSearchQuery(
            filter = viewModel.buildFilter(sharedPreferences.bonusWorldFilter, searchQuery, selectedCategories.map { it.id }),
            sort = Sort("publish_at", Sort.SortOrder.DESC))
        viewModel.loadFilteredCoupons(couponQP)
    }

    private fun loadInitialData() {
        screenLoadingAnimator.showLoading()
        // This call must come before loadCategories, because it is what assigns categoryQP.
        loadFilteredCouponsWithFilter()
        viewModel.loadCategories(categoryQP)
    }

    private fun showSearch() {
        binding.searchView.closeSearch()
        // The reveal is centred on the middle of searchIcon horizontally and the middle of the
        // toolbar vertically. For example, an icon at x=300 with width 48 and a toolbar of height
        // 112 gives a centre of (324, 56).
        circularRevealAnimator
            .show(binding.toolbar, (binding.searchIcon.x + binding.searchIcon.width / 2).toInt(), (binding.toolbar.height / 2))
        binding.searchView.clearFocus()
        AndroidUtils.hideKeyboardFromActivity(this)
    }

    /**
     * Collapses the toolbar around the same centre as showSearch and then opens the search view;
     * the toolbar action icon triggers it.
     */
    private fun hideSearch() {
        circularRevealAnimator.hide(binding.toolbar,
            (binding.searchIcon.x + binding.searchIcon.width / 2).toInt(),
            (binding.toolbar.height / 2))
        binding.searchView.openSearch()
    }

    private fun onSearchIconClick() {
        showSearch()
    }

    private fun onListTouch(): Boolean {
        binding.searchView.clearFocus()
        AndroidUtils.hideKeyboardFromView(binding.searchView.context, binding.searchView)
        return false
    }

    private fun handleFilteredCoupons(h: Resource<PageResult<Coupon>>) {
        // Paging is reset before the error check, so a failed reload also restarts the
        // endless-scroll state for the new filter.
        scrollListener.reset()
        binding.searchView.hideProgress()
        // When handleError returns true, the error has been dealt with and the list is left as it
        // was.
        if(errorHelper.handleError(h, binding.container, screenLoadingAnimator, true)) return
        // A search is tracked only while a query is set, together with the total count from the
        // page meta.
        searchQuery?.let { query ->
            tracker.trackSearch(query, SectionType.COUPONS, h.data.meta.total)
        }
        val items = h.data.items
        // hasFilter is false only when the query is null or blank and no category is selected. For
        // example, a query of "  " with no categories gives false.
        val hasFilter = !(searchQuery.isNullOrBlank() && selectedCategories.isEmpty())
        itemList.setItems(items,hasFilter)
    }

    private fun handleAppendedCoupons(h: Resource<PageResult<Coupon>>) {
        if(h.isError()) {
            // On an error, appendItems is still called, with an empty list, so no coupons are
            // added.
            itemList.appendItems(ArrayList())
        } else {
            val items = h.data.items
            itemList.appendItems(items)
        }
    }

    private fun handleCategories(h: Resource<PageResult<Category>>) {
        if(h.isError()) {
            // Categories go only to the banner strip; the chip row is filled only by
            // onCategorySelected. An error empties the strip.
            stampsAdapter.setItems(ArrayList())
        } else {
            val categories = h.data.items
            val items = categories.map { BannerItem(it) }
            stampsAdapter.setItems(items)
        }
    }

    companion object {

        /**
         * No extras are passed, because the screen builds its own queries from preferences and
         * user input.
         */
        fun launch(context: Context) =
            context.startActivity(Intent(context, CouponListActivity::class.java))
    }
}

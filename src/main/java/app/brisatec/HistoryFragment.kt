/*
 * Shows a user's reward history as one list with three tabs (bonus cards, coupons, transactions),
 * chosen from a dropdown popup under the header. A tap in the popup calls onAction, which sets the
 * view model's adapter state; the adapterState observer then runs handleStateChange, which swaps
 * the list adapter and either asks the view model for data or shows the tab's stored state. Each
 * view-model event stream feeds one handler: the "page" handlers go through handleTabLoad and call
 * updateItems, and the "result" handlers go through handleLoadState and call replaceItems.
 * popupWindow and scrollListener are lateinit, so setupPopup (run from onCreateView) and
 * setupRecyclerView must finish before setupListeners runs or any state change arrives.
 */
package app.brisatec

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bonus.UserBonusCardFilter
import app.bonus2.BonusWorldViewModel
import app.coupons.RewardSource
import app.coupons.RewardSource.RewardType
import app.decoration2.LinearSpacingDecoration
import app.extensions.makeVisibleAndOpaque
import app.extensions.setGone
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.loyalty.CouponStatus
import app.pager2.ActionPagerAdapter
import app.pager2.CollectionPagerAdapter
import app.pager2.SelectablePagerAdapter
import app.pager2.SimplePagerAdapter
import app.pagepost.ui.BaseFragment2
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.ListScreenBinding
import app.ui.binding.RecyclerListBinding
import app.ui.callbacks.ActionHandler
import app.ui.stamp.ClickableStampItem
import app.ui2.EmptyPayload
import app.bonus.BonusCardItem
import app.loyalty.RedeemedCoupon
import app.loyalty.Transaction
import app.ui2.Resource
import app.ui2.ScrollDirection
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import search.query.Pagination
import dialogs.DialogResultCallback
import rest.AppError
import app.feed2.DividerDecoration
import loading.ScreenLoadingAnimator
import users.UserRepository
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import paging.EndlessScrollListener
import search.query.SearchQuery

class HistoryFragment : BaseFragment2(), ActionHandler,
    DialogResultCallback {

    /**
     * The factory wraps the injected viewModelFactory, so injection must happen before viewModel
     * is first read.
     */
    override val viewModel: BonusWorldViewModel by viewModels { createViewModelFactory() }

    /**
     * Each tab keeps its own adapter for the fragment's lifetime, so switching tabs only
     * reattaches an adapter and never drops items already loaded.
     */
    private val bonusCardAdapter = ActionPagerAdapter()
    private val couponAdapter = CollectionPagerAdapter()
    private val transactionAdapter = SimplePagerAdapter()
    /**
     * The fragment is the selection callback, so a tapped popup row arrives in onAction with its
     * RewardType.
     */
    private val tabAdapter = SelectablePagerAdapter().apply { selection = this@HistoryFragment }

    private var loadCount: Int = 0

    lateinit var binding: ListScreenBinding
    lateinit var popupBinding: RecyclerListBinding

    lateinit var userRepository: UserRepository
    lateinit var colorProvider: ErrorAndLoadingHelper
    lateinit var analytics: ImageLoader
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    lateinit var viewModelFactory: BonusWorldViewModel.Factory

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var popupWindow: PopupWindow

    private var searchQuery: SearchQuery? = null

    private fun setupPopup() {
        // Rows are sorted by their localized display names, so the order can change with the
        // locale; String.compareTo is case-sensitive.
        val filters = RewardType.values().sortedWith { lhs, rhs -> compareTypeNames(lhs, rhs) }
        val items = filters.map { ClickableStampItem(it) }
        tabAdapter.addItems(0, items)

        popupBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = tabAdapter
            it.elevation = dpToPxAsFloat(2)
            it.addItemDecoration(DividerDecoration(it.context))
        }

        // The popup spans the full width and wraps its content in height. Setting
        // isOutsideTouchable lets touches outside it reach the touch interceptor as
        // ACTION_OUTSIDE.
        popupWindow = PopupWindow(popupBinding.root, MATCH_PARENT, WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
    }

    private fun compareTypeNames(a: RewardType, b: RewardType): Int {
        val nameA = getString(a.stringRes)
        val nameB = getString(b.stringRes)
        return nameA.compareTo(nameB)
    }

    private fun onAnchorClick(anchor: View) {
        togglePopup()
    }

    /**
     * Consumes only outside touches. A touch on the header does not hide the popup here, so the
     * header's own click listener handles it through togglePopup.
     */
    private fun onTouchOutside(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            val isHeaderClick = AndroidUtils.isPointInsideView(
                binding.headerLayout,
                event.rawX, event.rawY
            )
            if (!isHeaderClick) hidePopup()
            return true
        }
        return false
    }

    private fun togglePopup() {
        if (popupWindow.isShowing) hidePopup() else openPopup()
    }

    private fun openPopup() {
        showPopupWindow()
        animateArrow(collapse = false)
    }

    private fun showPopupWindow() {
        popupWindow.showAsDropDown(binding.headerLayout)
    }

    private fun hidePopup() {
        // Dismisses with collapse false so the rotation is not snapped to 0 while the closing
        // animation runs.
        animateArrow(collapse = true)
        dismissPopup(collapse = false)
    }

    private fun dismissPopup(collapse: Boolean) {
        popupWindow.dismiss()
        if (collapse) {
            binding.iconView.rotation = 0f
        }
    }

    private fun animateArrow(collapse: Boolean) {
        // Opening turns the arrow from 0 to 180 degrees and closing turns it back, each over 150
        // ms.
        val startAngle = if (collapse) 180f else 0f
        val endAngle = if (collapse) 0f else 180f
        ObjectAnimator.ofFloat(binding.iconView, "rotation", startAngle, endAngle).apply {
            duration = 150L
        }.start()
    }

    private fun handleCouponsPage(state: Resource<*>) {
        handleTabLoad(state, RewardType.COUPON) {
            appendCoupons(state)
        }
    }

    private fun appendCoupons(state: Resource<*>) {
        // Unchecked cast: the event data must be an EmptyPayload, or a ClassCastException is
        // thrown; the element type of the list is not checked at runtime.
        val payload = state.data as EmptyPayload<List<RedeemedCoupon>>
        couponAdapter.updateItems(payload.items)
    }

    private fun handleCouponsResult(state: Resource<*>) {
        handleLoadState(state) {
            replaceCoupons(state)
        }
    }

    private fun replaceCoupons(state: Resource<*>) {
        val payload = state.data as EmptyPayload<List<RedeemedCoupon>>
        couponAdapter.replaceItems(payload.items)
    }

    private fun handleBonusCardsPage(state: Resource<*>) {
        handleTabLoad(state, RewardType.BONUS_CARD) {
            appendBonusCards(state)
        }
    }

    private fun appendBonusCards(state: Resource<*>) {
        val payload = state.data as EmptyPayload<List<BonusCardItem>>
        bonusCardAdapter.updateItems(payload.items)
    }

    private fun handleBonusCardsResult(state: Resource<*>) {
        handleLoadState(state) {
            replaceBonusCards(state)
        }
    }

    private fun replaceBonusCards(state: Resource<*>) {
        val payload = state.data as EmptyPayload<List<BonusCardItem>>
        bonusCardAdapter.replaceItems(payload.items)
    }

    private fun handleTransactionsPage(state: Resource<*>) {
        handleTabLoad(state, RewardType.TRANSACTION) {
            appendTransactions(state)
        }
    }

    private fun appendTransactions(state: Resource<*>) {
        val payload = state.data as EmptyPayload<List<Transaction>>
        transactionAdapter.updateItems(payload.items)
    }

    private fun handleTransactionsResult(state: Resource<*>) {
        // Counts every transaction result, whether it failed or not.
        loadCount++
        handleLoadState(state) {
            replaceTransactions(state)
        }
    }

    private fun replaceTransactions(state: Resource<*>) {
        val payload = state.data as EmptyPayload<List<Transaction>>
        transactionAdapter.replaceItems(payload.items)
    }

    /**
     * The endless-scroll state is reset first so the new tab starts paging from a clean listener.
     */
    private fun handleStateChange(state: RewardSource) {
        scrollListener.reset()
        when (state.type) {
            RewardType.BONUS_CARD -> {
                tracker().trackAction(this, ActionType.SELECT, ButtonAction.BONUS_CARDS)
                binding.rvItems.adapter = bonusCardAdapter
            }
            RewardType.COUPON -> {
                tracker().trackAction(this, ActionType.SELECT, ButtonAction.COUPONS)
                binding.rvItems.adapter = couponAdapter
            }
            RewardType.TRANSACTION -> {
                tracker().trackAction(this, ActionType.SELECT, ButtonAction.RECEIPTS)
                binding.rvItems.adapter = transactionAdapter
            }
        }
        binding.emptyText.setText(state.type.stringRes)
        // The first visit to a tab has loading false, so the view model is asked to emit that
        // tab's event and loading is set true. Later visits take the else branch and show either
        // the tab's empty message or the list. Example: choosing COUPON twice requests data once,
        // then shows the kept coupons.
        if (!state.loading) {
            viewModel.emitCurrentAdapterEvent()
            state.loading = true
        } else {
            if (state.enabled) showEmptyMessage(state.type) else showContent()
        }
    }

    /**
     * On error it only tells the scroll listener the load has finished, so paging can be tried
     * again, and leaves the visible content as it is. On success it applies the data and shows the
     * list.
     */
    private fun handleLoadState(state: Resource<*>, onSuccess: () -> Unit) {
        if (state.hasError()) {
            scrollListener.onLoadFinished()
        } else {
            onSuccess()
            showContent()
        }
    }

    /**
     * The result goes to the view model's empty-state tracking before the branch, so every outcome
     * is recorded. An error stops loading and shows the history error message. An empty list shows
     * the tab's empty text without calling onSuccess. Only a non-empty list is applied and shown.
     */
    private fun handleTabLoad(state: Resource<*>, type: RewardType, onSuccess: () -> Unit) {
        viewModel.updateEmptyState(type, state)
        if (state.hasError()) {
            viewModel.setLoading(false)
            binding.toolbarBinding.messageView.setText(R.string.toolbarHistoryErrorMessage)
            showEmptyState()
        } else {
            // The star projection is enough here because only emptiness is read.
            val data = state.data as EmptyPayload<List<*>>
            if (data.items.isEmpty()) {
                showEmptyMessage(type)
            } else {
                onSuccess()
                showContent()
            }
        }
    }

    /**
     * The list and the toolbar message panel are kept mutually exclusive: each of these three
     * methods shows one and hides the other.
     */
    private fun showContent() {
        binding.rvItems.makeVisibleAndOpaque()
        binding.toolbarBinding.root.setGone()
    }

    private fun showEmptyState() {
        binding.rvItems.setGone()
        binding.toolbarBinding.root.makeVisibleAndOpaque()
    }

    private fun showEmptyMessage(type: RewardType) {
        binding.toolbarBinding.messageView.setText(type.emptyStateStringRes)
        binding.rvItems.setGone()
        binding.toolbarBinding.root.makeVisibleAndOpaque()
    }

    /**
     * Every stream is observed with the fragment as lifecycle owner, so updates stop when the
     * fragment is destroyed.
     */
    override fun observeData() {
        searchQuery = createSearchRequest()
        viewModel.adapterState.observe(this) { handleStateChange(it) }
        viewModel.bonusCardEvents.observe(this) { handleBonusCardsPage(it) }
        viewModel.transactionEvents.observe(this) { handleBonusCardsResult(it) }
        viewModel.couponEvents.observe(this) { handleCouponsPage(it) }
        viewModel.bonusWorldEvents.observe(this) { handleCouponsResult(it) }
        viewModel.userEvents.observe(this) { handleTransactionsPage(it) }
        viewModel.rewardEvents.observe(this) { handleTransactionsResult(it) }
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectHistory(this)
    }

    override fun setupListeners() {
        binding.headerLayout.setOnClickListener { onAnchorClick(it) }
        // The interceptor decides whether an outside touch closes the popup.
        popupWindow.setTouchInterceptor { view, event -> onTouchOutside(view, event) }
    }

    /**
     * The message panel starts fully transparent with the loading text; makeVisibleAndOpaque
     * reveals it later for empty or error states.
     */
    override fun setupLoadingIndicator(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.container)
        binding.toolbarBinding.messageView.setText(R.string.toolbarHistoryLoadingMessage)
        binding.toolbarBinding.root.alpha = 0f
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                // The view model decides whether a further load runs, and its answer turns the
                // listener's loading on or off.
                val loading = viewModel.tryRunAdapterAction()
                setLoadingEnabled(loading)
            }
        }
        binding.rvItems.let {
            it.layoutManager = layoutManager
            // The bonus-card adapter is only the first one attached; handleStateChange replaces it
            // once the restored or default tab is set.
            it.adapter = bonusCardAdapter
            // Adds 16 dp as the third of the four spacing values.
            it.addItemDecoration(LinearSpacingDecoration(intArrayOf(0, 0, dpToPx(16), 0), false, true))
            it.addOnScrollListener(scrollListener)
        }
    }

    override fun applyTheme() {
        binding.root.setBackgroundColor(colors.backgroundColor)
        popupBinding.root.setBackgroundColor(colors.popupBackgroundColor)
        binding.headerLayout.background = colors.createRippleDrawableWithBackground()
    }

    /**
     * Switches tabs through the view model rather than directly, so the adapterState observer
     * performs the swap.
     */
    override fun onAction(adapterState: RewardType) {
        viewModel.setAdapterState(adapterState)
        hidePopup()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ListScreenBinding.inflate(inflater, container, false)
        // Inflated without a parent because it is shown in the PopupWindow, not in the fragment's
        // own hierarchy.
        popupBinding = RecyclerListBinding.inflate(layoutInflater, null, false)
        setupPopup()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab is saved as its string resource id. An id that matches no RewardType, or no
        // saved state at all, falls back to DEFAULT_TAB, the transactions tab.
        val adapterState = if (savedInstanceState != null) {
            val state = savedInstanceState.getInt(ADAPTER_STATE)
            RewardType.fromStringRes(state) ?: DEFAULT_TAB
        } else {
            DEFAULT_TAB
        }
        viewModel.setAdapterState(adapterState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to DEFAULT_TAB when the view model holds no state yet.
        val type = viewModel.adapterState.value?.type ?: DEFAULT_TAB
        outState.putInt(ADAPTER_STATE, type.stringRes)
    }

    private fun createViewModelFactory() = SaveStateFactory(viewModelFactory)

    private fun createSearchRequest(): SearchQuery {
        val range = Pagination(0, 10)

        // The filter asks for ACTIVE and REDEEMABLE items only and puts the current user's id in
        // bonusCardIds.
        val filterRequest = UserBonusCardFilter(
            state = listOf(CouponStatus.ACTIVE, CouponStatus.REDEEMABLE),
            bonusCardIds = listOf(userRepository.userId)
        )

        return SearchQuery(filterRequest, range = range)
    }

    companion object {
        /**
         * The tab shown when nothing usable was saved.
         */
        private val DEFAULT_TAB = RewardType.TRANSACTION

        /**
         * The bundle key under which the current tab's string resource id is stored.
         */
        private const val ADAPTER_STATE = "adapter_state"
    }
}

/*
 * Shows the current user's active and redeemable bonus cards in a two-column grid and pages them
 * in through BonusWorldViewModel. observeViewModel builds the query and subscribes to two streams:
 * userBonusCards replaces the whole list or hides it, and nextUserBonusCards adds further pages.
 * onViewCreated requests the first page and the scroll listener requests the next ones, both with
 * the same query object. The query and the listener are lateinit, so observeViewModel and
 * setupRecyclerView must run before the first load or emission. Tapping a card opens its detail
 * activity.
 */
package app.brisatec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.bonus.UserBonusCardFilter
import app.bonusworld.viewmodel.BonusWorldViewModel
import app.decoration2.GridSpacingDecoration
import app.loyalty.CouponStatus
import app.pagepost.ui.BaseFragment2
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.RecyclerScrollBinding
import app.ui2.EmptyPayload
import app.ui2.Resource
import app.ui2.ScrollDirection
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import graphics.utils.dpToPx
import app.bonus.listener.BonusCardListener
import ui.bonus.adapter.BonusCardsAdapter
import app.bonus.BonusCardItem
import dialogs.DialogResultCallback
import paging.EndlessScrollListener
import search.query.SearchQuery
import search.query.Pagination
import loading.ScreenLoadingAnimator
import users.UserRepository
import app.analytics2.Navigator
import app.injection2.SaveStateFactory
import javax.inject.Inject

/**
 * Screen fragment to show list of bonus cards
 */
class BonusCardsFragment : BaseFragment2(), BonusCardListener, DialogResultCallback {
    @Inject lateinit var viewModelFactory: BonusWorldViewModel.Factory
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject lateinit var errorHelper: ErrorAndLoadingHelper
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userRepository: UserRepository

    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var layoutManager:  GridLayoutManager
    lateinit var binding: RecyclerScrollBinding
    private lateinit var userBonusCardQP:  SearchQuery

    /**
     * The factory is wrapped in SaveStateFactory, and viewModels is lazy, so it must not be read
     * before injectDependencies has filled viewModelFactory.
     */
    override val viewModel by viewModels<BonusWorldViewModel> { SaveStateFactory(viewModelFactory) }
    /**
     * The adapter starts empty and reports card taps to this fragment through onBonusCardClicked.
     */
    private val adapter: BonusCardsAdapter = BonusCardsAdapter(ArrayList())
            .apply { this.listener = this@BonusCardsFragment }

    /**
     * The filter keeps only ACTIVE and REDEEMABLE cards owned by userRepository.userId, and the
     * query starts from Pagination(0, 10).
     */
    private fun createBonusCardQuery(): SearchQuery {
        return viewModel.createQuery(
                UserBonusCardFilter(
                        // Show only active bonus cards
                        state = listOf(CouponStatus.ACTIVE, CouponStatus.REDEEMABLE),
                        // Show only bonus cards from current user
                        userIds = listOf(userRepository.userId)
                ),
                pagination = Pagination(0,10))
    }

    /**
     * The scroll listener is reset first, so paging restarts for the new list. Because of
     * short-circuiting, the payload cast runs only when the helper returns false. Loading, error
     * and an empty success (for example 0 items) all hide the grid and make the toolbar opaque.
     * Otherwise the grid is shown, the toolbar goes transparent and the adapter's items are
     * replaced.
     */
    private fun handleCardsState(resource: Resource<*>) {
        scrollListener.reset()
        if (errorHelper.showLoadingForView(resource,
                        binding.root,
                        screenLoadingAnimator,
                        true)

            // also if response payload is empty.
            || (resource.data as EmptyPayload<List<*>>).items.isEmpty()
        ) {
            binding.recyclerView.visibility = View.GONE
            binding.toolbarBinding.root.alpha = 1f
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.toolbarBinding.root.alpha = 0f
        adapter.setPlainItems((resource.data as EmptyPayload<List<BonusCardItem>>).items)
    }

    /**
     * Loading emissions are skipped, and each finished page is passed to setItems instead of
     * setPlainItems.
     */
    private fun handleCardsAppend(resource: Resource<*>) {
        if (resource.isLoading) return
        adapter.setItems((resource.data as EmptyPayload<List<BonusCardItem>>).items)
    }

    override fun applyBackgroundColor() {
        binding.root.setBackgroundColor(colorScheme().backgroundColor())
    }

    override fun setupLoadingState(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.root)
        binding.toolbarBinding.title.setText(R.string.card_my_bonus)
        // The toolbar stays transparent until handleCardsState hides the grid.
        binding.toolbarBinding.root.alpha = 0f
    }

    override fun observeViewModel() {
        userBonusCardQP =  createBonusCardQuery()
        viewModel.userBonusCards.observe(this,  this::handleCardsState)
        viewModel.nextUserBonusCards.observe(this, this::handleCardsAppend)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = RecyclerScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animator was attached to the root in setupLoadingState.
        screenLoadingAnimator.start()
        viewModel.loadPage(userBonusCardQP)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectBonusCards(this)
    }

    override fun onBonusCardClicked(bonusCardInterface: BonusCardItem) {
        // Nothing opens while the fragment has no context.
        context?.let { SeldeNexDetailActivity.start(it, bonusCardInterface) }
    }

    /**
     * The boolean from loadNextPage goes to setLoadingEnabled, so the view model decides whether
     * the listener keeps asking for pages.
     */
    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = GridLayoutManager(context, 2)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                setLoadingEnabled(viewModel.loadNextPage(userBonusCardQP))
            }
        }
        binding.recyclerView.apply {
            // The qualified this is needed because, inside apply, layoutManager and adapter refer
            // to the RecyclerView's own properties.
            layoutManager = this@BonusCardsFragment.layoutManager
            adapter =  this@BonusCardsFragment.adapter
            addItemDecoration(GridSpacingDecoration(16.dpToPx(), true))
            addOnScrollListener(scrollListener)
        }
    }
}

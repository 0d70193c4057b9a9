package app.bonusworld.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bonus.BonusCardItem
import app.bonus.listener.BonusCardListener
import app.eltetra.ItemSpec
import app.endpoints.PromotionEndpoint
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.listeners.ItemClickListener
import app.listeners.SelectionListener
import app.loyalty.Coupon
import app.loyalty.EntityCoupons
import app.loyalty.UserBonusCard
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.tracker
import app.preferences.AppPreferences
import app.promotion2.PromotionDetailFragment
import app.promotion.Promotion
import app.promotion.PromotionRefreshTask
import app.tracking2.ClickEvent
import app.tracking2.ContentType
import app.tracking2.ScreenName
import app.ui.ErrorAndLoadingHelper
import app.ui2.Resource
import listeners.CouponListener
import loading.ScreenLoadingAnimator
import nfc.NfcHelper
import sections.SectionListener
import ui.bonus.adapter.CatalogAdapter
import users.UserRepository
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity

/**
 * The bonus world tab of the main screen: the catalog of the promotions in the user's choice of
 * businesses, the user's active bonus cards and their active coupons, and a bar leading to the
 * active cards and coupons, the lists of bonus cards and coupons, the wallet, code and NFC scanning
 * and the choice of businesses. A promotion opens its detail, where the user registers for it or
 * leaves it; the tab shows the promotion as the server then holds it.
 */
class BonusWorldHomeFragment : BaseFragment(), ItemClickListener, SelectionListener, BonusCardListener,
    CouponListener, SectionListener {

    lateinit var errorHelper: ErrorAndLoadingHelper

    lateinit var imageLoader: ImageLoader

    lateinit var nfcHelper: NfcHelper

    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    lateinit var sharedPreferences: AppPreferences

    lateinit var userRepository: UserRepository

    lateinit var viewModelFactory: ItemSpec.ViewModelFactory

    override val viewModel: ItemSpec by viewModels { SaveStateFactory(viewModelFactory) }

    /** The catalog's rows report to the tab: promotions, bonus cards, coupons and the page filter. */
    private val adapter = CatalogAdapter(mutableListOf()).also {
        it.bonusCardSection = this
        it.listener = this
        it.couponSection = this
        it.stampSection = this
    }

    private var activeBonusCards: List<UserBonusCard> = emptyList()

    private var activeCoupons: List<EntityCoupons> = emptyList()

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectBonusWorldHomeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welbetor_home, container, false)

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        val view = requireView()
        screenLoadingAnimator.attachTo(view.findViewById(R.id.catalogContainer))
        with(view.findViewById<RecyclerView>(R.id.catalogList)) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BonusWorldHomeFragment.adapter
        }
        // The tab loads one list of promotions, shown as the carousel, and filters nothing further,
        // so the promotion list and the filtered pages stay empty.
        adapter.setPromotionList(emptyList())
        adapter.setPages(emptyList(), sharedPreferences.bonusWorldFilter.isMyBonusWorldOnly)
    }

    override fun setupListeners() {
        val view = requireView()
        view.findViewById<View>(R.id.rowActiveCards).setOnClickListener { onSeeAllClicked() }
        view.findViewById<View>(R.id.rowActiveCoupons).setOnClickListener { onSectionClick() }
        view.findViewById<View>(R.id.rowBonusCards).setOnClickListener { SeldeNexListActivity.start(it.context) }
        view.findViewById<View>(R.id.rowCoupons).setOnClickListener { CouponListActivity.launch(it.context) }
        view.findViewById<View>(R.id.rowWallet).setOnClickListener { WalletActivity.start(it.context) }
        view.findViewById<View>(R.id.rowScan).setOnClickListener { ScanActivity.start(it.context) }
        view.findViewById<View>(R.id.rowNfc).setOnClickListener { NfcActivity.start(it.context) }
        view.findViewById<View>(R.id.rowFilter).setOnClickListener { onTextClicked() }
    }

    override fun observeViewModel() {
        viewModel.promotions.observe(viewLifecycleOwner) { result ->
            adapter.setPromotions(loaded(result)?.items?.toMutableList() ?: mutableListOf())
            showCatalog()
        }
        viewModel.activeUserBonusCards.observe(viewLifecycleOwner) { result ->
            activeBonusCards = loaded(result) ?: emptyList()
            adapter.setBonusCards(activeBonusCards)
            showCatalog()
        }
        viewModel.couponsSettings.observe(viewLifecycleOwner) { result ->
            activeCoupons = loaded(result) ?: emptyList()
            adapter.setCoupons(activeCoupons.flatMap { it.activeCoupons }.mapNotNull { it.coupon })
            showCatalog()
        }
        // A registration or its end that the server confirmed: the promotion shows its new state.
        viewModel.couponsSource.observe(viewLifecycleOwner) { result ->
            loaded(result)?.let { adapter.updatePromotion(it) }
        }
    }

    /** Loads the catalog each time the tab is shown, in the businesses the user chose meanwhile. */
    override fun refreshOnStart() {
        screenLoadingAnimator.show()
        val filter = viewModel.createBonusWorldFilter(sharedPreferences.bonusWorldFilter)
        viewModel.loadFilteredBonusCards(viewModel.createPromotionQP(filter), viewModel.promotions)
        viewModel.loadActiveUserBonusCards()
        viewModel.loadCouponsSettings()
    }

    /** The result's data, or null once an error has been shown. */
    private fun <T> loaded(result: Resource<T>): T? =
        if (errorHelper.handleFragmentResult(result, this, screenLoadingAnimator)) null else result.data

    /** Shows the catalog once every section has had its first load. */
    private fun showCatalog() {
        if (adapter.isFull()) {
            screenLoadingAnimator.hide()
            adapter.rebuildItems()
        }
    }

    override fun onItemClick(promotion: Promotion) {
        PromotionDetailFragment.showIn(this, promotion)
    }

    override fun onSelectionChanged(promotion: Promotion, selected: Boolean) {
        val task = PromotionRefreshTask(promotion, selected)
        if (selected) {
            viewModel.observeCoupons(task, PromotionEndpoint(promotion.id))
        } else {
            viewModel.stopObservingCoupons(task, PromotionEndpoint(promotion.id))
        }
    }

    override fun onBonusCardClicked(bonusCardInterface: BonusCardItem) {
        tracker.trackContentClick(ScreenName.SELDENEX_WELBETOR_OVERVIEW, bonusCardInterface.bonusCard.id, ContentType.BONUS_CARD_DETAIL, ClickEvent.CLICK)
        SeldeNexDetailActivity.start(requireContext(), bonusCardInterface)
    }

    /** The active bonus cards' "see all", as the bar's entry: the sheet with all of them. */
    override fun onSeeAllClicked() {
        ActiveBonusCardsFragment.showIn(this, activeBonusCards)
    }

    override fun onCouponClicked(coupon: Coupon) {
        tracker.trackContentClick(ScreenName.COUPONS_WELBETOR_OVERVIEW, coupon.id, ContentType.COUPON_DETAIL, ClickEvent.CLICK)
        CouponDetailActivity.launch(requireContext(), coupon.id)
    }

    /** The active coupons' section header, as the bar's entry: the sheet with all of them. */
    override fun onSectionClick() {
        CouponListBottomSheet.show(this, activeCoupons)
    }

    /** The choice of businesses that the bonus world shows. */
    override fun onTextClicked() {
        WelbeTorFilteringActivity.start(requireContext())
    }
}

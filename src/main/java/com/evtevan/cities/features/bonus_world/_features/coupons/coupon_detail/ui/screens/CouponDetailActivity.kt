/*
 * Shows one loyalty coupon. It loads the coupon, the user's accepted redemptions of it and the
 * user profile through the view model, binds them into a collapsing-header layout, and runs a
 * countdown while redemptions are active. Results arrive through LiveData observers in pairs. The
 * first load fills primaryState and calls allLoaded. Reloads on later resumes or after an edit
 * fill secondaryState, and allReloaded copies that into primaryState and rebinds. showState picks
 * the visible view groups, and a main-looper Handler reposts the countdown until no redemption is
 * left. Admin menu actions, dialog results and the redeem response all go back through the view
 * model.
 */
package com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens

import app.analytics.AnalyticsEvent as Event
import app.analytics.ActionType as ItemActionType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.core.ui.screens.AlertDialogFragment
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.WebViewActivity
import com.evtevan.cities.features.images.ui.screens.ImageDetailActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.ui2.ActionItemBuilder
import common.ListResponse
import app.ui2.Resource
import app.ui2.TextHolder
import app.api2.CollectionType
import app.loyalty.Coupon
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponRedeemDialog as CouponEditor
import com.evtevan.cities.R
import app.loyalty.CouponRedemption
import rest.AppError
import app.loyalty.EntityCoupons
import app.ui.binding.CollapsingHeaderBinding
import app.digest.ItemActionQueue
import app.digest.ItemDigestLink
import app.digest.toItemDigest
import app.endpoints.CouponRedeemEndpoint
import app.extensions.setVisible
import app.injection2.SaveStateFactory as ViewModelProviderFactory
import app.config.TimeZones.DateFormats
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper as DataLoadingErrorHelper
import app.ui.IntentLauncher
import app.ui.ReviewPrompter
import app.ui.ToolbarBinder
import media.ImageUtils as ImageParser
import app.image3.ImageLoader
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import callbacks.ResultListener
import loading.ScreenLoadingAnimator
import app.mediator.MediatorCouponDetail
import app.collection.menu.CollectionItemPopupMenu
import app.coupons2.LoyaltyCouponsPath
import search.query.SearchQuery
import app.request.JsonNumberBody
import graphics.utils.dpToPx
import app.model3.UserProfile
import app.viewmodel2.DetailViewModel
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.setRippleColor

/**
 * Handles the coupon screen's lifecycle, loading and binding. The admin popup menu is built with
 * this activity as its third argument, and its actions come back through onResult.
 */
class CouponDetailActivity : CitiesBaseActivity(),
    ResultListener,
    CouponEditor.Listener {

    /**
     * start puts the id under "coupon_id", the same key readCouponId looks for. launch only
     * forwards to start.
     */
    companion object {
        @JvmStatic
        fun start(caller: Context, couponId: String) {
            val intent = Intent(caller, CouponDetailActivity::class.java)
            intent.putExtra("coupon_id", couponId)
            caller.startActivity(intent)
        }

        @JvmStatic
        fun launch(caller: Context, couponId: String) = start(caller, couponId)
    }

    /**
     * SHOW_TBD is never a final state. showState resolves it to SHOW_REDEEM or SHOW_UNAVAILABLE
     * from the coupon, or to SHOW_NONE when no coupon is loaded.
     */
    internal enum class ContentState {
        SHOW_REDEEM,
        SHOW_UNAVAILABLE,
        SHOW_ACTIVE,
        SHOW_NONE,
        SHOW_TBD
    }

    @Inject
    lateinit var viewModelFactory: DetailViewModel.Factory
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var dataLoadingErrorHelper: DataLoadingErrorHelper
    /**
     * Takes a queued remove for the coupon's page after a successful edit, in onEditResult.
     */
    @Inject
    lateinit var adminActionStorage: ItemActionQueue
    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject
    lateinit var inAppReview: ReviewPrompter

    private lateinit var binding: CollapsingHeaderBinding
    private lateinit var toolbarManager: ToolbarBinder
    /**
     * Created in onCreate. cancelCountdown checks that it is initialized before using it.
     */
    private lateinit var handler: Handler
    private lateinit var couponId: String
    /**
     * Request built from couponId. loadCouponQuery rebuilds it on each initial load and each
     * reload.
     */
    private lateinit var couponQp: SearchQuery
    /**
     * The state that is bound to the screen. Only the primary observers and allReloaded write it.
     */
    private var primaryState = MediatorCouponDetail()
    /**
     * Collects reload results while primaryState stays on screen. allReloaded copies it over and
     * then resets it.
     */
    private var secondaryState = MediatorCouponDetail()
    private lateinit var editCouponResultLauncher: ActivityResultLauncher<Intent>
    private var adminMenu: CollectionItemPopupMenu? = null
    /**
     * Server time minus local time, in nanoseconds. It stays 0 until a response with a server time
     * arrives.
     */
    private var timeOffsetNanos: Long = 0L
    /**
     * Stays 0 if the theme does not resolve actionBarSize. The collapse test then waits until the
     * header is fully scrolled away.
     */
    private var actionBarHeight = 0
    /**
     * False on the first onResume, so the reload is skipped because onCreate has just started the
     * first load.
     */
    private var hasResumed = false

    override val viewModel: DetailViewModel by viewModels {
        ViewModelProviderFactory(viewModelFactory)
    }

    /**
     * View groups that showState and the bind methods switch together. collectViews fills them
     * from the binding.
     */
    private val redeemViews = mutableListOf<View>()
    private val unavailableViews = mutableListOf<View>()
    private val activeViews = mutableListOf<View>()
    private val descriptionViews = mutableListOf<View>()
    private val disclaimerViews = mutableListOf<View>()
    private val redeemedViews = mutableListOf<View>()

    // Refreshes the countdown of the active redemptions while any are left.
    private val countdownRunnable = Runnable { updateCountdown() }

    /**
     * The result launcher is registered here because the Activity Result API needs registration
     * before the activity starts. collectViews and the sizing steps read binding, which
     * createContentView assigns, so they rely on that having run first. Card, header and scroll
     * content stay hidden until bindCoupon shows them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editCouponResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onEditResult(it) }

        collectViews()
        handler = Handler(Looper.getMainLooper())

        setupToolbar()
        applyHeaderSizing()
        setupAppBar()
        showState(ContentState.SHOW_NONE)
        binding.card.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        binding.ivAdminAction.setVisible(false)
        screenLoadingAnimator.attach(binding.clCoordinator)
        loadInitialData()
    }

    override fun injectDependencies() {
        CitiesApplication.get().appComponent.injectCouponDetail(this)
    }

    override fun createContentView(): View {
        binding = CollapsingHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reads the launch extras, which the base screen hands in. It returns false when they are
     * null or have no "coupon_id".
     */
    override fun readCouponId(savedInstanceState: Bundle?): Boolean {
        // A found id is stored in the lateinit couponId, which every later load and click reads.
        val idFromState = savedInstanceState?.getString("coupon_id")
        if (idFromState != null) {
            couponId = idFromState
            return true
        }
        return false
    }

    override fun setupClickListeners() {
        // Each click does nothing until a coupon has been loaded, because the data arrives
        // asynchronously after the views are clickable.
        binding.vPageButton.setOnClickListener { if (primaryState.coupon != null) openPageDetail() }
        binding.vBackgroundButton.setOnClickListener { if (primaryState.coupon != null) openEditCoupon() }
        binding.ivImage.setOnClickListener { if (primaryState.coupon != null) openImage() }
        binding.ivAdminAction.setOnClickListener { if (primaryState.coupon != null) showAdminMenu() }
    }

    override fun loadInitialState(savedInstanceState: Bundle?) {
        bindCoupon()
    }

    override fun applyColors() {
        binding.vOverlay.background = themeColors.createGradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            cornerRadii = FloatArray(8) { 0f }
        )
        binding.collapsingToolbar.setContentScrimColor(themeColors.primaryColor)
        binding.card.setRippleColor(themeColors.primaryColor)
        binding.vPageButton.background = themeColors.createRippleDrawable()
        binding.vBackgroundButton.background = themeColors.createRippleDrawable(backgroundColor = themeColors.accentColor)
    }

    /**
     * Posts the coupon's costs as a "costs" JSON number to the redeem endpoint for this coupon.
     * The response reaches onRedeemResult through updateResult. It does nothing before the coupon
     * is loaded.
     */
    override fun logCostsEvent() {
        val coupon = primaryState.coupon ?: return
        viewModel.updateBonusWorld(
            CouponRedeemEndpoint(couponId),
            JsonNumberBody("costs", coupon.costs)
        )
    }

    /**
     * The observers come in primary and secondary pairs. newsResult and statisticResult carry the
     * coupon, bonusWorldResult and bonusResult the redemption lists, and userResult and
     * couponResult the profile. updateResult carries the redeem response, newsActionResult the
     * remove outcome, and digestResult the edit link.
     */
    override fun observeViewModel() {
        viewModel.newsResult.observe(this, Observer(::onPrimaryCouponLoaded))
        viewModel.statisticResult.observe(this, Observer(::onSecondaryCouponLoaded))
        viewModel.bonusWorldResult.observe(this, Observer(::onPrimaryCouponsLoaded))
        viewModel.bonusResult.observe(this, Observer(::onSecondaryCouponsLoaded))
        viewModel.userResult.observe(this, Observer(::onPrimaryRedeemLoaded))
        viewModel.couponResult.observe(this, Observer(::onSecondaryRedeemLoaded))
        viewModel.updateResult.observe(this, Observer(::onRedeemResult))
        viewModel.newsActionResult.observe(this, Observer(::showCouponDialog))
        viewModel.digestResult.observe(this, Observer(::openWebView))
    }

    /**
     * -1 loads the coupon again into the default target. 1 closes the screen, 3 logs out and 4
     * opens the account screen. Any other value only reaches the base handler.
     */
    override fun onDialogResult(dialogFragment: DialogFragment, result: Int) {
        super.onDialogResult(dialogFragment, result)
        when (result) {
            -1 -> viewModel.loadNews(viewModel.buildCouponRequest(couponId))
            1 -> finish()
            3 -> CitiesApplication.get().logout()
            4 -> MyAccountActivity.start(this)
        }
    }

    /**
     * Only a dismissal with result 6 closes the screen.
     */
    override fun onDialogDismissed(dialogFragment: DialogFragment, result: Int) {
        super.onDialogDismissed(dialogFragment, result)
        if (result == 6) {
            finish()
        }
    }

    /**
     * Actions without an item id are ignored. REMOVE returns through newsActionResult to
     * showCouponDialog. EDIT becomes a digest link that returns through digestResult to
     * openWebView. The local couponId shadows the field and comes from the action.
     */
    override fun onResult(itemAction: Event) {
        val couponId = itemAction.itemId ?: return
        when (itemAction.action) {
            ItemActionType.REMOVE -> viewModel.requestNewsAction(
                couponId,
                LoyaltyCouponsPath(couponId),
                itemAction.pageId
            )
            ItemActionType.REPORT -> IntentLauncher.sendItemReport(this, itemAction, primaryState.profile)
            ItemActionType.EDIT -> {
                val digest = toItemDigest(itemAction)
                if (digest != null) {
                    viewModel.updateDigest(ItemDigestLink(itemAction.action, digest))
                }
            }
            else -> {}
        }
    }

    /**
     * The loading animation stays until allLoaded or a failing result hides it. These loadNews,
     * restoreCoupon and loadBonusWorld calls pass no target LiveData. reloadAfterEdit passes the
     * secondary ones explicitly.
     */
    private fun loadInitialData() {
        loadCouponQuery()
        screenLoadingAnimator.show()
        viewModel.loadNews(couponQp)
        viewModel.restoreCoupon()
        viewModel.loadBonusWorld()
    }

    /**
     * Besides building couponQp, this fires a coupon load into statisticResult, so the secondary
     * coupon slot is filled even on the first load.
     */
    private fun loadCouponQuery() {
        couponQp = viewModel.buildCouponRequest(couponId)
        viewModel.loadNews(couponQp, viewModel.statisticResult)
    }

    /**
     * Stops the countdown while the screen is not visible. allReloaded or a redeem result
     * schedules it again.
     */
    override fun onPause() {
        super.onPause()
        cancelCountdown()
    }

    /**
     * refresh runs on every resume, while the full reload into secondaryState only runs from the
     * second resume on.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh(couponId)
        if (hasResumed) {
            reloadAfterEdit()
        }
        hasResumed = true
    }

    /**
     * The admin popup is dismissed before the activity stops, so it does not stay attached to a
     * hidden window.
     */
    override fun onStop() {
        adminMenu?.dismiss()
        super.onStop()
    }

    /**
     * Chooses the text for a coupon that cannot be redeemed yet, has expired or is otherwise
     * unavailable. DAYS.between counts whole 24-hour periods. With now at Mon 10:00, a validFrom
     * of Mon 15:00 gives 0 days on the same day, so "today" is used. Tue 08:00 gives 0 days on
     * another day, so "tomorrow" is used. A later date in the same year uses weekday and month and
     * day, and another year adds the year.
     */
    private fun setValidityText() {
        val coupon = primaryState.coupon ?: return
        val validFrom = coupon.validFrom
        val validTo = coupon.validTo
        val current = ZonedDateTime.now()
        if (current.isBefore(validFrom)) {
            val days = ChronoUnit.DAYS.between(current, validFrom)
            if (days < 1) {
                if (validFrom.dayOfYear == current.dayOfYear) {
                    binding.tvRedeem.text = getString(R.string.coupon_available_from, getString(R.string.today), DateFormats.time.format(validFrom))
                } else {
                    binding.tvRedeem.text = getString(R.string.coupon_available_from, getString(R.string.tomorrow), DateFormats.time.format(validFrom))
                }
            } else if (validFrom.year == current.year) {
                binding.tvRedeem.text = getString(R.string.coupon_available_from, DateFormats.weekdayMonthDay.format(validFrom), DateFormats.time.format(validFrom))
            } else {
                binding.tvRedeem.text = getString(R.string.coupon_available_from, DateFormats.weekdayMonthDayYear.format(validFrom), DateFormats.time.format(validFrom))
            }
            return
        }
        // A null validTo means the coupon has no end, so it never counts as expired.
        if (validTo != null && current.isAfter(validTo)) {
            binding.tvRedeem.text = getString(R.string.coupon_expired)
            return
        }
        binding.tvRedeem.setText(R.string.coupon_not_available)
    }

    /**
     * Uses white navigation and action icons over the image header, and the back icon goes through
     * onBackClick.
     */
    override fun setupToolbar() {
        toolbarManager = ToolbarBinder(
            ActionItemBuilder()
                .icon(AppCompatResources.getDrawable(this, R.drawable.content_background_collapse))
                .tintRes(ContextCompat.getColor(this, R.color.white))
                .navIcon(ContextCompat.getColor(this, R.color.white))
                .navIconType(ActionItemBuilder.NavIcon.BACK)
                .navClickListener { onBackClick() },
            binding.clCoordinator
        )
        toolbarManager.bind()
    }

    /**
     * A successful edit shows a saved message. When the coupon has a page id, it also queues a
     * remove for that page's coupon collection and starts a reload into secondaryState.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val messageHolder = TextHolder(R.string.coupon_saved)
            MessageDialogFragment.showDialog(this, messageHolder)
            val pageId = primaryState.coupon?.denormalizedProfile?.pageId
            if (pageId != null) {
                adminActionStorage.queueRemove(couponId, pageId, CollectionType.COLLECTION_COUPONS)
                reloadAfterEdit()
            }
        }
    }

    private fun openPageDetail() {
        val coupon = primaryState.coupon ?: return
        PageDetailActivityV2.Launcher.start(this, coupon.denormalizedProfile.pageId, true)
    }

    /**
     * The popup opens only once the coupon, its page id and the profile are all known. Admin
     * actions are offered to page administrators and to super administrators. The menu is kept in
     * adminMenu so onStop can dismiss it.
     */
    private fun showAdminMenu() {
        val coupon = primaryState.coupon
        val pageId = primaryState.coupon?.denormalizedProfile?.pageId
        val profile = primaryState.profile
        if (coupon != null && pageId != null && profile != null) {
            val popupMenu = CollectionItemPopupMenu(this, binding.ivAdminAction, this)
            popupMenu.showCoupon(coupon, profile.isAdministratorOf(pageId) || profile.isSuperAdministrator())
            popupMenu.show()
            adminMenu = popupMenu
        }
    }

    private fun openEditCoupon() {
        val coupon = primaryState.coupon ?: return
        CouponEditor.open(this, coupon)
    }

    /**
     * Does nothing for a coupon without a cover image.
     */
    private fun openImage() {
        val coupon = primaryState.coupon ?: return
        val cover = coupon.cover ?: return
        ImageDetailActivity.Companion.start(this, coupon.images, cover)
    }

    /**
     * isFade false skips reloading the header photo. allReloaded passes it when the cover is
     * unchanged, so the image does not flash. Only the first category is shown, and a null or
     * empty list leaves the previous text. Costs are formatted with the default locale, so 1500
     * becomes "1,500" under a US locale.
     */
    private fun bindCoupon(isFade: Boolean = true) {
        val coupon = primaryState.coupon ?: return
        binding.ivAdminAction.setVisible(true)
        binding.card.visibility = View.VISIBLE
        binding.headerLayout.visibility = View.VISIBLE
        binding.scrollView.visibility = View.VISIBLE
        binding.vHeaderBackground.setBackgroundColor(0)
        if (isFade) {
            imageLoader.loadPhoto(binding.ivImage, coupon, ImageLoader.Options())
        }
        binding.pageHeader.bind(coupon.denormalizedProfile)
        binding.tvPageName.text = coupon.denormalizedProfile.name
        binding.tvTitle.text = coupon.title
        val entityInformation = coupon.entityInformation
        if (entityInformation != null) {
            val categories = entityInformation.categories
            if (categories != null && categories.isNotEmpty()) {
                binding.tvCategory.text = categories[0].name
            }
        }
        Coupon.CouponValidityBinder.bindValidity(this, coupon, binding.tvValidity)
        binding.tvRedeemPoints.text = NumberFormat.getNumberInstance().format(coupon.costs.toLong())
        binding.tvDescription.text = coupon.description
        binding.tvDisclaimer.text = coupon.disclaimer
        bindStatusText()
        bindRedeemCount()
        bindDescription()
        bindDisclaimer()
        imageLoader.loadResource(binding.ivCoinImage, R.drawable.coins)
    }

    /**
     * An amountTotal of -1 means unlimited and wins even when amountAvailable is 0. Otherwise 0
     * shows sold out in red, 73 shows the more-than text with "50", 12 the more-than text with
     * "10", and 3 the less-than text with "10".
     */
    private fun bindStatusText() {
        val coupon = primaryState.coupon ?: return
        val originalCount = coupon.amountAvailable
        val totalCount = coupon.amountTotal
        when {
            totalCount == -1 -> {
                binding.tvAvailability.text = getString(R.string.coupon_unlimited)
                binding.tvAvailability.setTextColor(themeColors.accentColor)
            }
            originalCount == 0 -> {
                binding.tvAvailability.setTextColor(ContextCompat.getColor(this, R.color.red))
                binding.tvAvailability.setText(R.string.coupon_sold_out)
            }
            else -> {
                binding.tvAvailability.setTextColor(themeColors.accentColor)
                when {
                    originalCount >= 50 -> {
                        binding.tvAvailability.text = getString(R.string.coupon_more_than_left, "50")
                    }
                    originalCount >= 10 -> {
                        binding.tvAvailability.text = getString(R.string.coupon_more_than_left, "10")
                    }
                    else -> {
                        binding.tvAvailability.text = getString(R.string.coupon_less_than_left, "10")
                    }
                }
            }
        }
    }

    /**
     * An amountPerUser of -1 hides the line. 1 uses the once-per-user text, and any other value
     * such as 3 fills the count into the times-per-user text.
     */
    private fun bindRedeemCount() {
        val coupon = primaryState.coupon ?: return
        val amount = coupon.amountPerUser
        if (amount == -1) {
            binding.tvAmountPerUser.visibility = View.GONE
            return
        }
        binding.tvAmountPerUser.visibility = View.VISIBLE
        if (coupon.amountPerUser == 1) {
            binding.tvAmountPerUser.text = getString(R.string.coupon_once_per_user)
        } else {
            binding.tvAmountPerUser.text = getString(R.string.coupon_times_per_user, coupon.amountPerUser.toString())
        }
    }

    /**
     * Only null hides the description group, so an empty string still shows its title and divider.
     */
    private fun bindDescription() {
        val coupon = primaryState.coupon ?: return
        if (coupon.description != null) {
            binding.tvDisclaimer.text = coupon.description
            AndroidUtils.setViewsVisibility(descriptionViews, true)
            return
        }
        AndroidUtils.setViewsVisibility(descriptionViews, false)
    }

    /**
     * Only null hides the disclaimer group, so an empty string still shows its title.
     */
    private fun bindDisclaimer() {
        val coupon = primaryState.coupon ?: return
        if (coupon.disclaimer != null) {
            binding.tvDisclaimer.text = coupon.disclaimer
            AndroidUtils.setViewsVisibility(disclaimerViews, true)
            return
        }
        AndroidUtils.setViewsVisibility(disclaimerViews, false)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * Called after each of the three primary results. It binds only when primaryState reports
     * isReloadNeeded, and otherwise waits for the next result.
     */
    private fun allLoaded() {
        if (primaryState.isReloadNeeded) {
            screenLoadingAnimator.hide()
            bindCoupon()
            showRedeemState()
        }
    }

    /**
     * Every result goes to a secondary LiveData, so the coupon on screen stays until all secondary
     * results are in and allReloaded swaps them.
     */
    private fun reloadAfterEdit() {
        loadCouponQuery()
        viewModel.loadNews(couponQp, viewModel.statisticResult)
        viewModel.restoreCoupon(viewModel.couponResult)
        viewModel.loadBonusWorld(viewModel.bonusResult)
    }

    /**
     * The cover comparison is made before primaryState is replaced, because the old cover is lost
     * after the copy. secondaryState is reset after the copy so the next reload starts empty.
     */
    private fun allReloaded() {
        if (secondaryState.isReloadNeeded) {
            screenLoadingAnimator.hide()
            val hasSameCover = ImageParser.isSameImage(primaryState.coupon?.cover, secondaryState.coupon?.cover)
            primaryState = secondaryState.copy()
            syncCouponTimes()
            secondaryState.reset()
            bindCoupon(!hasSameCover)
            showRedeemState()
        }
    }

    /**
     * Any active redemption puts the screen in SHOW_ACTIVE and starts the countdown. Without one,
     * showState decides from the coupon's availability.
     */
    private fun showRedeemState() {
        val coupons = primaryState.coupons
        if (coupons != null && coupons.isNotEmpty()) {
            scheduleCountdown()
            showState(ContentState.SHOW_ACTIVE)
        } else {
            showState(ContentState.SHOW_TBD)
        }
    }

    private fun onPrimaryCouponLoaded(result: Resource<ListResponse<Coupon>>) {
        handleSingleLoad(result, primaryState, ::allLoaded)
    }

    private fun onSecondaryCouponLoaded(result: Resource<ListResponse<Coupon>>) {
        handleSingleLoad(result, secondaryState, ::allReloaded)
    }

    private fun onPrimaryCouponsLoaded(result: Resource<List<EntityCoupons>>) {
        handleCouponsLoad(result, primaryState, ::allLoaded)
    }

    private fun onSecondaryCouponsLoaded(result: Resource<List<EntityCoupons>>) {
        handleCouponsLoad(result, secondaryState, ::allReloaded)
    }

    private fun onPrimaryRedeemLoaded(result: Resource<UserProfile>) {
        handleRedeemLoad(result, primaryState, ::allLoaded)
    }

    private fun onSecondaryRedeemLoaded(result: Resource<UserProfile>) {
        handleRedeemLoad(result, secondaryState, ::allReloaded)
    }

    /**
     * When the helper reports that it dealt with the result, the loader is hidden and the state is
     * left unchanged. Otherwise the first item of the list becomes the coupon.
     */
    private fun handleSingleLoad(
        result: Resource<ListResponse<Coupon>>,
        state: MediatorCouponDetail,
        reloadAction: () -> Unit
    ) {
        if (dataLoadingErrorHelper.handleResult(result, this, null)) {
            screenLoadingAnimator.hide()
            return
        }
        state.coupon = result.data.items[0]
        reloadAction()
    }

    /**
     * Stores the loaded profile, which the admin menu and item reports read.
     */
    private fun handleRedeemLoad(
        result: Resource<UserProfile>,
        state: MediatorCouponDetail,
        reloadAction: () -> Unit
    ) {
        if (dataLoadingErrorHelper.handleDialogResult(result, this, null)) {
            screenLoadingAnimator.hide()
            return
        }
        state.profile = result.data
        reloadAction()
    }

    /**
     * The list is reset first, so redemptions from an earlier load cannot linger. Only ACCEPTED
     * redemptions of this coupon are kept, taken from every entity set. A result without a server
     * time leaves the list empty, yet reloadAction still runs, so the screen falls back to redeem
     * or unavailable.
     */
    private fun handleCouponsLoad(
        result: Resource<List<EntityCoupons>>,
        state: MediatorCouponDetail,
        reloadAction: () -> Unit
    ) {
        state.coupons = ArrayList()
        if (result.serverTime != null) {
            for (entitySet in result.data) {
                val coupons = state.coupons
                if (coupons == null) continue
                val activeCoupons = entitySet.activeCoupons
                for (activeCoupon in activeCoupons) {
                    if (activeCoupon.couponId != couponId) continue
                    if (activeCoupon.state != CouponRedemption.CouponState.ACCEPTED) continue
                    coupons.add(activeCoupon)
                }
            }
            syncCouponTimes()
            setTimeOffset(result)
        }
        reloadAction()
    }

    /**
     * An accepted redemption is appended to the primary list rather than reloaded. Its times are
     * aligned, the clock offset is taken from this response, and the header is expanded so the
     * countdown overlay can be seen.
     */
    private fun onRedeemResult(result: Resource<CouponRedemption>) {
        if (!result.isError && result.data.state == CouponRedemption.CouponState.ACCEPTED) {
            if (primaryState.coupons == null) {
                primaryState.coupons = ArrayList()
            }
            primaryState.coupons?.add(result.data)
            syncCouponTimes()
            setTimeOffset(result)
            binding.appBar.setExpanded(true, true)
            scheduleCountdown()
            showState(ContentState.SHOW_ACTIVE)
            requestInAppReview()
            return
        }
        // A redemption that the coupon's limits refused names the limit it reached: the screen's own words for it.
        if (!result.isError) result.setError(AppError(result.data.state.value,
            if (result.data.state == CouponRedemption.CouponState.MAXIMUM_REACHED) binding.tvAmountPerUser.text.toString() else getString(R.string.coupon_sold_out)))
        // Shows real errors and the refusals converted above alike.
        dataLoadingErrorHelper.showLoyaltyError(this, result)
    }

    /**
     * A successful remove shows the removed message with dialog type 1. A failure shows the
     * error's own message.
     */
    private fun showCouponDialog(result: Resource<*>) {
        if (!result.isError) {
            AlertDialogFragment.show(this, AlertDialogFragment.Config().apply {
                type = 1
                message = TextHolder(R.string.coupon_removed)
                positiveButton = TextHolder(android.R.string.ok)
            })
        } else {
            AlertDialogFragment.show(this, AlertDialogFragment.Config().apply {
                message = TextHolder(result.error.message)
                positiveButton = TextHolder(android.R.string.ok)
            })
        }
    }

    /**
     * Passing editCouponResultLauncher routes the web page's result back to onEditResult. Failures
     * open nothing.
     */
    private fun openWebView(result: Resource<ItemDigestLink>) {
        if (!result.isError) {
            WebViewActivity.Companion.start(this, result.data, editCouponResultLauncher)
        }
    }

    /**
     * Each run of updateCountdown calls this again, so the countdown reposts every 200 ms until
     * the list is empty or missing, which cancels it instead.
     */
    private fun scheduleCountdown() {
        val couponList = primaryState.coupons
        if (couponList == null || couponList.isEmpty()) {
            cancelCountdown()
            return
        }
        handler.postDelayed(countdownRunnable, 200L)
    }

    // Difference between the server time of the response and the local clock, used for the countdowns.
    private fun setTimeOffset(result: Resource<*>) {
        // The local clock is read in the same zone that formats the server time. A server time of
        // 12:00:05 against a local 12:00:00 gives 5,000,000,000.
        val now = LocalDateTime.now(DateFormats.zone)
        timeOffsetNanos = ChronoUnit.NANOS.between(now, result.serverTime)
    }

    /**
     * Removes every pending callback and message on this handler, not only the countdown runnable.
     */
    private fun cancelCountdown() {
        if (this::handler.isInitialized) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun requestInAppReview() {
        val inAppReview = this.inAppReview
        val self: Activity = this
        inAppReview.maybeRequestReview(self)
    }

    /**
     * SHOW_ACTIVE and SHOW_REDEEM show the points and coin only when costs are above 0, and a
     * missing coupon counts as 0. SHOW_UNAVAILABLE fills the reason through setValidityText,
     * disables the button and hides the points. SHOW_TBD recurses at most once because it always
     * resolves to another state.
     */
    private fun showState(state: ContentState) {
        when (state) {
            ContentState.SHOW_ACTIVE -> {
                setViewsVisible(redeemViews, visible = true)
                setViewsVisible(unavailableViews, visible = false)
                setViewsVisible(activeViews, visible = true)
                setViewsVisible(redeemedViews, visible = true)
                binding.tvRedeem.setText(R.string.coupon_redeem_again)
                binding.vBackgroundButton.isEnabled = true
                val coupon = primaryState.coupon
                val costs = coupon?.costs ?: 0
                setRedeemButtonVisible(costs > 0)
            }
            ContentState.SHOW_REDEEM -> {
                setViewsVisible(redeemViews, visible = true)
                setViewsVisible(unavailableViews, visible = false)
                setViewsVisible(activeViews, visible = false)
                setViewsVisible(redeemedViews, visible = false)
                binding.tvRedeem.setText(R.string.coupon_redeem)
                binding.vBackgroundButton.isEnabled = true
                val coupon = primaryState.coupon
                val costs = coupon?.costs ?: 0
                setRedeemButtonVisible(costs > 0)
            }
            ContentState.SHOW_UNAVAILABLE -> {
                setValidityText()
                setViewsVisible(redeemViews, visible = true)
                setViewsVisible(unavailableViews, visible = true)
                setViewsVisible(activeViews, visible = false)
                setViewsVisible(redeemedViews, visible = false)
                binding.vBackgroundButton.isEnabled = false
                setRedeemButtonVisible(false)
            }
            ContentState.SHOW_NONE -> {
                setViewsVisible(redeemViews, visible = false)
                setViewsVisible(unavailableViews, visible = false)
                setViewsVisible(activeViews, visible = false)
                setViewsVisible(redeemedViews, visible = false)
            }
            ContentState.SHOW_TBD -> {
                val coupon = primaryState.coupon
                if (coupon != null) {
                    val nextState = if (coupon.isAvailable) {
                        ContentState.SHOW_REDEEM
                    } else {
                        ContentState.SHOW_UNAVAILABLE
                    }
                    showState(nextState)
                } else {
                    showState(ContentState.SHOW_NONE)
                }
            }
        }
    }

    private fun setViewsVisible(views: List<View>, visible: Boolean) {
        views.forEach { view ->
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setRedeemButtonVisible(visible: Boolean) {
        binding.tvRedeemPoints.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivCoinImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the toolbar between the image look and the title look as the header collapses.
     * verticalOffset is 0 when expanded and falls as the header scrolls. With a totalScrollRange
     * of 900, an action bar of 168 and an offset of -732, 900 - 732 - 168 = 0, so the toolbar
     * counts as compact. The isCollapsed flag makes each switch happen once and not on every
     * offset callback.
     */
    private fun setupAppBar() {
        val outValue = TypedValue()
        val theme = this.theme
        val hasAttr = theme?.resolveAttribute(android.R.attr.actionBarSize, outValue, true) ?: false
        if (hasAttr) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                outValue.data,
                resources.displayMetrics
            )
        }
        binding.collapsingToolbar.isTitleEnabled = false
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var isCollapsed = false
            private var totalScrollRange = -1
            private var scrimVisibleHeightTrigger = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                totalScrollRange = appBarLayout.totalScrollRange
                if (scrimVisibleHeightTrigger == -1) {
                    scrimVisibleHeightTrigger = binding.collapsingToolbar.scrimVisibleHeightTrigger
                }
                val isCompact = totalScrollRange + verticalOffset - actionBarHeight <= 0
                if (isCompact && !isCollapsed) {
                    toolbarManager.applyMenu(themeColors.iconColor)
                    toolbarManager.toolbar.title = primaryState.coupon?.title ?: ""
                    isCollapsed = true
                    return
                }
                if (!isCompact && isCollapsed) {
                    toolbarManager.applyMenu(themeColors.primaryColor)
                    toolbarManager.toolbar.title = ""
                    isCollapsed = false
                }
            }
        })
    }

    /**
     * Groups views that are toggled together.
     */
    private fun collectViews() {
        redeemViews.add(binding.shadowRedeem)
        redeemViews.add(binding.vBackgroundButton)
        redeemViews.add(binding.tvRedeem)
        redeemViews.add(binding.ivCoinImage)
        redeemViews.add(binding.tvRedeemPoints)

        descriptionViews.add(binding.tvDescriptionTitle)
        descriptionViews.add(binding.tvDescription)
        descriptionViews.add(binding.vDividerDescription)

        disclaimerViews.add(binding.tvDisclaimerTitle)
        disclaimerViews.add(binding.tvDisclaimer)

        redeemedViews.add(binding.vOverlay)
        redeemedViews.add(binding.tvRedeemedTime)
        redeemedViews.add(binding.tvRedeemedDate)
    }

    /**
     * Uses server-adjusted time, so the countdown follows the server clock. Expired redemptions
     * are dropped. When none are left, the screen goes back through SHOW_TBD and the loop stops.
     * Minutes are not wrapped into hours, so 125 seconds shows "02:05" and 3725 seconds shows
     * "62:05". Expired entries are removed first, so the remaining seconds are never negative.
     */
    private fun updateCountdown() {
        val couponList = primaryState.coupons ?: return

        val now = ZonedDateTime.now().plusNanos(timeOffsetNanos)
        couponList.removeAll { now.isAfter(it.validTime) }
        if (couponList.isEmpty()) {
            showState(ContentState.SHOW_TBD)
            binding.tvActiveCount.visibility = View.GONE
            cancelCountdown()
            return
        }

        if (couponList.size == 1) {
            binding.tvActiveCount.text = getString(R.string.coupon_one_active)
        } else {
            binding.tvActiveCount.text = getString(R.string.coupon_active_count, couponList.size.toString())
        }
        binding.tvActiveCount.visibility = View.VISIBLE

        val nextValidTime = couponList.maxOf { it.validTime }
        val secondsRemaining = ChronoUnit.SECONDS.between(now, nextValidTime)
        val minutes = secondsRemaining / 60L
        val seconds = secondsRemaining % 60L
        val countdownText = String.format("%02d:%02d", minutes, seconds)
        binding.tvRedeemedTime.text = countdownText
        binding.tvRedeemedDate.text = DateFormats.monthDayYearTime.format(nextValidTime)
        scheduleCountdown()
    }

    // All active redemptions show the latest valid time and the latest redeem time.
    private fun syncCouponTimes() {
        // Does nothing with a null or empty list. Redemptions valid until 10:05 and 10:15 both end
        // up at 10:15, so the countdown shows one end time.
        val couponList = primaryState.coupons ?: return
        if (couponList.isEmpty()) {
            return
        }
        val validTime = couponList.maxOf { it.validTime }
        val redeemTime = couponList.maxOf { it.redeemTime }

        for (coupon in couponList) {
            coupon.validTime = validTime
            coupon.redeemTime = redeemTime
        }
    }

    /**
     * Sizes the header as a square the width of the screen, then places the card and the redeemed
     * date relative to it. With a screen 1080 px wide, the header is 1080 by 1080, the card's top
     * margin is 864, and the date's bottom margin is 216 plus 16 dp.
     */
    private fun applyHeaderSizing() {
        val screenSize = AndroidUtils.getScreenSize(this).x
        val headerParams = binding.headerLayout.layoutParams as CollapsingToolbarLayout.LayoutParams
        headerParams.height = screenSize
        headerParams.width = screenSize
        binding.headerLayout.layoutParams = headerParams
        val cardParams = binding.card.layoutParams as CollapsingToolbarLayout.LayoutParams
        cardParams.topMargin = (screenSize * 0.8f).toInt()
        binding.card.layoutParams = cardParams
        val redeemedDateParams = binding.tvRedeemedDate.layoutParams as ConstraintLayout.LayoutParams
        redeemedDateParams.bottomMargin = (screenSize * 0.2f).toInt() + dpToPx(16)
        binding.tvRedeemedDate.layoutParams = redeemedDateParams
    }
}

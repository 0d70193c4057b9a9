/*
 * Shows one bonus card's detail (a square cover image, a stamp grid or counter, validity text and
 * a bottom bar whose look follows a ViewState) and lets the user collect stamps by camera scan or
 * NFC and redeem a full card. parseArguments takes the ids from launch extras or from an NDEF
 * payload; onCreate then either sends an NFC stamp request or calls loadBonusCard. Three
 * view-model results (card, user cards, profile) fill cardState, and each passes showLoadedCard as
 * its callback, which draws only once that state is complete. Reloads fill pendingCardState
 * instead, and applyPendingCard swaps it in. A main-thread handler drives the redeem countdown and
 * the delayed slide-in, and onPause clears every post on it.
 */
package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import callbacks.ResultListener as ItemActionListener
import app.carousel.AnimatedItemsAdapter
import app.digest.ItemDigestLink as EditRequest
import app.digest.ItemActionQueue
import app.digest.toItemDigest as toEditTarget
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.nfc.NdefMessage
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import animation.SlideAnimator
import app.pagepost.ui.CitiesBaseActivity
import app.bonus.BonusCardItem
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.RedeemBonusCardSheet as BonusCardStampDialog
import bonusworld.BonusWorldViewModel
import app.api2.CollectionType
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.StatusDialogs
import com.evtevan.cities.core.ui.screens.WebViewActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.images.ui.screens.ImageDetailActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.ui.binding.DetailScreenBinding2
import app.decoration2.TopSpacingItemDecoration as SpacingItemDecoration
import app.injection2.SaveStateFactory as AssistedViewModelFactory
import app.endpoints.BonusCardEndpoint
import app.endpoints.NfcCodeEndpoint
import app.endpoints.RedeemEndpoint
import app.extensions.getParcelableArrayListCompat
import app.extensions.isSameYear
import app.extensions.setVisibleIf
import app.bonus.BonusCardFilter
import app.bonus.UserBonusCardFilter
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher
import app.ui.ReviewPrompter
import app.ui.ToolbarBinder
import helpers.getScreenSize
import helpers.setAllVisibleIf
import app.image3.ImageLoader
import app.analytics.ActionType
import app.analytics.AnalyticsEvent as ItemActionInterface
import loading.ScreenLoadingAnimator
import app.loyalty.CouponStatus
import app.loyalty.UserBonusCard
import media.ImageUtils
import app.mediator.MediatorBonusCardDetail
import nfc.NfcHelper
import scan.ui.NfcDisabledFragment
import scan.ui.NfcScanFragment
import org.json.JSONException
import org.json.JSONObject
import search.query.Pagination
import app.collection.menu.CollectionItemPopupMenu
import app.model3.UserProfile
import search.query.SearchQuery
import app.request.JsonObjectBody
import app.stamp.VHUStamp
import app.config.TimeZones as DateTimeUtils
import app.ui2.Resource
import app.ui2.TextHolder
import ui.ToolbarConfig
import graphics.utils.dpToPx
import users.UserRepository
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Besides the activity base, it implements four listener interfaces. They receive the
 * collect-method choice, admin menu actions (onResult), NFC scan events and the redeem click from
 * the stamp dialog.
 */
class SeldeNexDetailActivity : CitiesBaseActivity(), SelectCollectMethodSheet.SelectCollectMethodListener,
    ItemActionListener,
    NfcScanFragment.NfcScanListener,
    BonusCardStampDialog.StampDialogListener {

    /**
     * Set in inflateLayout, which the base class must call before any method that touches a view
     * here.
     */
    private lateinit var binding: DetailScreenBinding2

    /**
     * Comes from the launch extras, from the NDEF payload, or from the first result of an NFC
     * stamp request. onCreate checks isInitialized and shows the missing-arguments error when no
     * path set it.
     */
    private lateinit var bonusCardId: String

    /**
     * Decides in onCollectClicked whether the collect-method sheet or the camera scanner opens,
     * and starts the NFC scan when the second method is chosen.
     */
    lateinit var nfcHelper: NfcHelper

    // Result Handling
    private lateinit var editBonusCardResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered in onCreate. Only the camera scan started from onCollectClicked returns through
     * it, and an OK result asks for an in-app review.
     */
    private lateinit var scanActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * cardId and key are read from the NDEF JSON payload. cardId addresses the NFC stamp endpoint,
     * and key is the first part of the string hashed in createNfcAuthRequest.
     */
    private var cardId: String? = null
    private var key: String? = null

    /**
     * When set, loadBonusCard and reloadCards fetch the user bonus card instead of the plain bonus
     * card, and applyUserCardsUpdate and updateActiveState match user cards against it. It
     * survives recreation through onSaveInstanceState.
     */
    private var userBonusCardId: String? = null

    // Menu
    private var adminMenu: CollectionItemPopupMenu? = null

    /**
     * Rebuilt by buildQueries before every load, because bonusCardId and userBonusCardId can
     * change after an NFC stamp result.
     */
    private lateinit var bonusCardQP: SearchQuery
    private lateinit var userBonusCardQP: SearchQuery

    /**
     * Created in setupToolbar. The app bar offset listener recolours it and sets its title when
     * the header collapses.
     */
    private lateinit var toolbarManager: ToolbarBinder
    lateinit var inAppReview: ReviewPrompter

    // Animation Vars
    private var nanoOffset: Long = 0
    /**
     * Built in setupInitialState around the bottom bar with a 500 ms duration; setState plays,
     * shows or resets it.
     */
    private lateinit var slideAnimator: SlideAnimator

    /**
     * -1 means no stamp change is known. Any other stampsBefore value turns on the before/after
     * animation, and the difference stampsAfter - stampsBefore is the number of new stamps shown.
     */
    private var stampsBefore = -1
    private var stampsAfter = -1

    /**
     * Holds the data currently drawn. The initial-load observers fill it piece by piece, and
     * applyPendingCard replaces it with a copy of pendingCardState.
     */
    private var cardState = MediatorBonusCardDetail()
    /**
     * Gathers the results of reloadCards without touching the visible state until all parts are
     * in; it is cleared after each swap so the next reload starts empty.
     */
    private var pendingCardState = MediatorBonusCardDetail()

    companion object {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of this screen in the back stack
        // forward, closing the activities above it, instead of stacking a new one. The stamp
        // counts default to -1 so a plain launch shows no stamp animation.
        fun launch(
            caller: Context,
            bonusCardId: String,
            userBonusCardId: String? = null,
            stampsBefore: Int = -1,
            stampsAfter: Int = -1
        ) {
            val intent = Intent(caller, SeldeNexDetailActivity::class.java).apply {
                this.putExtra(Extra.BONUS_CARD_ID, bonusCardId)
                this.putExtra(Extra.USER_BONUS_CARD_ID, userBonusCardId)
                this.putExtra(Extra.STAMPS_BEFORE, stampsBefore)
                this.putExtra(Extra.STAMPS_AFTER, stampsAfter)
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            caller.startActivity(intent)
        }

        // Puts only the NDEF messages in the intent. parseArguments checks them before the bonus
        // card id extra, so this path drives an NFC stamp request instead of a direct load.
        fun launchFromNdef(caller: Context, ndefMessages: List<NdefMessage>) {
            val intent = Intent(caller, SeldeNexDetailActivity::class.java).apply {
                this.putParcelableArrayListExtra(Extra.NDEF_MESSAGE, ArrayList(ndefMessages))
            }
            caller.startActivity(intent)
        }

        fun launchFromCard(
            caller: Context,
            bonusCardInterface: BonusCardItem
        ) {
            // The user bonus card id is passed only when the item already has a user card; stamps
            // stay at -1, so no animation plays.
            launch(caller, bonusCardInterface.bonusCard.id, bonusCardInterface.userBonusCard?.id)
        }

        /** The launch forms under the name the lists, the scanner and the NFC screen call. */
        fun start(caller: Context, bonusCardInterface: BonusCardItem) = launchFromCard(caller, bonusCardInterface)

        // Forwards to launchFromNdef under the start name.
        fun start(caller: Context, ndefMessages: List<NdefMessage>) = launchFromNdef(caller, ndefMessages)

        // Forwards every argument to launch, including the stamp counts that turn on the collect
        // animation and the review request.
        fun start(activity: Context, bonusCardId: String, userBonusCardId: String?, stampsBefore: Int, stampsAfter: Int) =
            launch(activity, bonusCardId, userBonusCardId, stampsBefore, stampsAfter)
    }

    /**
     * Intent extra keys written by the launch helpers and read back in parseArguments.
     */
    object Extra {
        const val BONUS_CARD_ID = "bonus_card_id"
        const val USER_BONUS_CARD_ID = "user_bonus_card_id"
        const val NDEF_MESSAGE = "ndef_messages"
        const val STAMPS_BEFORE = "stamps_before"
        const val STAMPS_AFTER = "stamps_after"
    }

    /**
     * States of the bottom bar. setState either draws a state directly or, for SHOW_TBD, first
     * picks one of the others from the card data.
     */
    enum class ViewState {
        SHOW_TBD,
        SHOW_STAMPS_COLLECTED,
        SHOW_ACTIVE,
        SHOW_REDEEMABLE,
        SHOW_UNAVAILABLE,
        SHOW_REDEEMED_EXPIRED,
        SHOW_NONE
    }

    /**
     * The factory wraps the injected viewModelFactory, so viewModelFactory must be set before
     * viewModel is first read.
     */
    override val viewModel: BonusWorldViewModel by viewModels { AssistedViewModelFactory(viewModelFactory) }

    // Handler For Timer Runnable
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One countdown step. It computes the seconds from the server-corrected now (nanoOffset added)
     * to expiresAt and writes them as minutes:seconds; for example, 125 seconds left shows
     * "02:05". While time remains it schedules itself again through startCountdown. At zero or
     * below it switches to SHOW_REDEEMED_EXPIRED. Without an expiry it falls back to SHOW_TBD, and
     * in both of those cases it stops by clearing the handler.
     */
    private val countdownTick = Runnable {
        val expiresAt = cardState.card?.userBonusCard?.expiresAt ?: run {
            setState(ViewState.SHOW_TBD)
            cancelCountdown()
            return@Runnable
        }
        val now = ZonedDateTime.now().plusNanos(nanoOffset)
        val seconds = ChronoUnit.SECONDS.between(now, expiresAt)
        if (seconds > 0) {
            val secondsLeft = String.format(
                "%02d:%02d",
                seconds/60,
                seconds%60
            )
            binding.thirdLabel.text = secondsLeft
            binding.twelfthLabel.text = String.format("%s %s", getString(R.string.text_available_in), secondsLeft)
            startCountdown()
        } else {
            setState(ViewState.SHOW_REDEEMED_EXPIRED)
            cancelCountdown()
        }
    }

    /**
     * Provides the user id for the user bonus card query.
     */
    lateinit var userRepository: UserRepository

    ///////////////////////////////////////////////////////////////////////////
    // ViewModel LiveData Handling
    ///////////////////////////////////////////////////////////////////////////

    override fun observeViewModel() {
        // The card from the initial load goes into cardState; showLoadedCard runs once this, the
        // user cards and the profile are all present.
        viewModel.bonusCard.observe(this) { bonusCard ->
            applyCardLoadResult(
                bonusCard = bonusCard,
                a = cardState,
                callback = ::showLoadedCard
            )
        }
        // The reload counterpart of the bonusCard observer; it fills pendingCardState and
        // completes through applyPendingCard.
        viewModel.pendingBonusCard.observe(this) { bonusCard ->
            applyCardLoadResult(
                bonusCard = bonusCard,
                a = pendingCardState,
                callback = ::applyPendingCard
            )
        }
        // Despite the LiveData's name, it delivers the user's bonus cards; applyUserCardsUpdate
        // picks the one matching userBonusCardId and syncs the clock offset.
        viewModel.userProfile.observe(this) { userCards ->
            applyUserCardsUpdate(
                resource = userCards,
                a = cardState,
                callback = ::showLoadedCard
            )
        }
        // Receives the user cards requested by reloadCards, which passes this LiveData as the
        // target, and routes them into pendingCardState.
        viewModel.userProfileAgain.observe(this) { userCards ->
            applyUserCardsUpdate(
                resource = userCards,
                a = pendingCardState,
                callback = ::applyPendingCard
            )
        }
        // The user's profile for the initial load. It feeds the admin check in showAdminMenu and
        // the item report.
        viewModel.currentUserProfile.observe(this) { profile ->
            applyLoadResult(
                resource = profile,
                a = cardState,
                callback = ::showLoadedCard
            )
        }
        // reloadCards passes this LiveData as the target of fetchUserProfile, so it carries the
        // reloaded profile into pendingCardState.
        viewModel.newBonusCardSaved.observe(this) { profile ->
            applyLoadResult(
                resource = profile,
                a = pendingCardState,
                callback = ::applyPendingCard
            )
        }
        // On error, three dialogs are possible: the permission error offers authorization, the
        // incomplete-profile error offers completing the profile, and any other code shows only
        // the message. On success, the returned card replaces cardState.card, the app bar expands
        // and the screen switches to SHOW_ACTIVE with stamp animation armed.
        viewModel.adminActionResponse.observe(this) {
            if (it.isError) {
                val error = it.error
                when (error.code) {
                    "INSUFFICIENT_PERMISSIONS" -> {
                        // Built with type 3; onDialogPositiveClicked opens the login for the value
                        // 3.
                        MessageDialogFragment.showDialog(
                            activity = this,
                            config = MessageDialogFragment.DialogData()
                                .withTitle(R.string.cities_not_authorized_dialog_title)
                                .withType(3)
                                .withNegativeButton(R.string.dialog_no)
                                .withPositiveButton(R.string.cities_authorize)
                                .withNeutralButton(R.string.close)
                                .withImage(R.drawable.graphic_lock_error)
                        )
                    }
                    "ERROR_BONUS_CARD_BASE_DATA_EMAIL_PHONE_NAME_INCOMPLETE" -> {
                        // Built with type 4; onDialogPositiveClicked opens the account screen for
                        // the value 4.
                        MessageDialogFragment.showDialog(
                            activity = this,
                            config = MessageDialogFragment.DialogData()
                                .withType(4)
                                .withTitle(R.string.cities_all_fields_required)
                                .withMessage(error.message)
                                .withPositiveButton(R.string.cities_complete_profile)
                                .withNeutralButton(R.string.close)
                                .withImage(R.drawable.graphic_status_warning)
                        )
                    }
                    else -> {
                        MessageDialogFragment.showDialog(
                            activity = this,
                            config = MessageDialogFragment.DialogData()
                                .withType(1)
                                .withMessage(error.message)
                                .withNeutralButton(android.R.string.ok)
                        )
                    }
                }
            } else {
                cardState.card = it.data
                binding.appBar.setExpanded(true, true)
                animateStamps = true
                setState(ViewState.SHOW_ACTIVE)
            }
        }
        // Result of the NFC stamp request sent from onCreate or onResume. The first entry supplies
        // the card ids and stamp counts, a stamp change arms the animation, and the card is
        // loaded. On error or an empty list, retryNfcScan makes the next onResume send the request
        // again.
        viewModel.userBonusCards.observe(this) { userCards ->
            if(!userCards.isError && userCards.data.isNotEmpty()) {
                retryNfcScan = false
                ndefProcessed = true
                animateStamps = true
                val ubc = userCards.data[0]
                bonusCardId = ubc.bonusCardId
                userBonusCardId = ubc.userBonusCardId
                stampsBefore = ubc.stampsBefore
                stampsAfter = ubc.stampsAfter
                hasStampsBefore = stampsBefore != -1
                loadBonusCard()
            } else {
                screenLoadingAnimator.hide()
                retryNfcScan = true
                dataLoadingErrorHelper.showError(
                    this,
                    userCards.error
                )
            }
        }
        // Result of removing the card through the admin menu. Both outcomes only show a message;
        // dismissing that message without the positive button leaves the screen through
        // onDialogDismissed.
        viewModel.editLiveData.observe(this){
            if(!it.isError){
                val result = MessageDialogFragment.DialogData().apply {
                    this.type = 1
                    this.messageText = TextHolder(R.string.text_seldenex_removed)
                    this.buttonText = TextHolder(android.R.string.ok)
                }
                MessageDialogFragment.showDialog(this, result)
            } else {
                val result = MessageDialogFragment.DialogData().apply {
                    this.messageText = TextHolder(it.error.message)
                    this.buttonText = TextHolder(android.R.string.ok)
                }
                MessageDialogFragment.showDialog(this, result)
            }
        }
        // When the view model supplies a URL, it opens in the web view through
        // editBonusCardResultLauncher, so an OK result there reloads the card in the launcher
        // callback.
        viewModel.webviewLiveData.observe(this) {
            if (!it.isError) {
                WebViewActivity.launchForResult(this, it.data, editBonusCardResultLauncher)
            }
        }
    }

    /**
     * True when the user's stamp count equals the required count. A missing user card gives null
     * on the left, which never equals the required count.
     */
    private fun isCollectionComplete() = cardState.card?.userBonusCard?.stampCount == cardState.card?.bonusCard?.requiredStamps

    /**
     * A missing card or user card counts as not redeemed.
     */
    private fun isRedeemed() = cardState.card?.userBonusCard?.redeemed ?: false

    /**
     * With a title, it fills the title label and shows every view in titleViews; without one, the
     * elvis branch hides them.
     */
    private fun updateTitle() = cardState.card?.bonusCard?.title?.also {bonusTitle ->
        binding.ninthLabel.text = bonusTitle
        titleViews.setAllVisibleIf(true)
    } ?: titleViews.setAllVisibleIf(false)

    /**
     * Same pattern as updateTitle, for the subtitle label and subtitleViews.
     */
    private fun updateSubtitle() = cardState.card?.bonusCard?.subtitle?.also { subtitle ->
        binding.eighthLabel.text = subtitle
        subtitleViews.setAllVisibleIf(true)
    } ?: subtitleViews.setAllVisibleIf(false)

    /**
     * Redraws the card views from cardState. showAnimation = true skips updateStamps, so a reload
     * leaves the stamp views as they are. loadStamps only gates reloading the cover image. Nothing
     * happens while cardState.card is null.
     */
    private fun updateCardViews(showAnimation: Boolean = false, loadStamps: Boolean = true) {
        cardState.card?.also { card ->
            binding.primaryIcon.setVisibleIf(true)

            imageLoader.loadIcon(
                view = binding.tertiaryIcon,
                imageItem = card.bonusCard.stampIcon
            )

            if (loadStamps) {
                imageLoader.loadCardImage(
                    view = binding.coverImage,
                    bonusCard = card.bonusCard
                )
            }

            binding.fourthLabel.text = card.bonusCard.name

            updateCollectVisibility(card)
            updateValidity(card)
            updateHeader(card)
            if (!showAnimation) {
                updateStamps(card)
            }
            updateTitle()
            updateSubtitle()
        }
    }

    // Shows the card once all of its data has been loaded
    private fun showLoadedCard() {
        // Called by each initial-load observer; the views stay hidden until cardState.isComplete()
        // is true. From then on, every call redraws the card and re-picks the bottom state.
        if (cardState.isComplete()) {
            screenLoadingAnimator.hide()
            binding.cardLayout.visibility = View.VISIBLE
            binding.flImageContainer.visibility = View.VISIBLE
            binding.llContent.visibility = View.VISIBLE
            // The divider background is made transparent only once data is shown.
            binding.secondDivider.setBackgroundColor(Color.TRANSPARENT)
            updateCardViews()
            updateActiveState()
        }
    }

    // Swaps in the reloaded card data, reloading the image only if it changed
    private fun applyPendingCard() {
        // Runs for each reload result and acts only when the pending state is complete.
        if (pendingCardState.isComplete()) {
            screenLoadingAnimator.hide()
            // The cover image is reloaded only when the old and new card images differ, which
            // avoids a visible flicker on reload.
            val sameImage = ImageUtils.isSameImage(
                cardState.card?.bonusCard?.image,
                pendingCardState.card?.bonusCard?.image
            )
            // A copy is taken before pendingCardState is cleared, so clearing the pending state
            // cannot empty the state now on screen.
            cardState = pendingCardState.copy()
            pendingCardState.clear()
            updateCardViews(true, !sameImage)
            updateActiveState()
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Callbacks
    ///////////////////////////////////////////////////////////////////////////

    override fun onDialogPositiveClicked(dialog: DialogFragment, which: Int) {
        // The which value picks the action: 1 closes the screen, 3 opens the login and 4 opens the
        // account screen. These are the same numbers that the dialogs in observeViewModel pass to
        // withType.
        super.onDialogPositiveClicked(dialog, which)
        when (which) {
            1 -> finish()
            3 -> CitiesApplication.instance.openLogin()
            4 -> MyAccountActivity.start(this)
        }
    }

    override fun onDialogDismissed(dialog: DialogFragment, which: Int) {
        super.onDialogDismissed(dialog, which)
        // Any dismissal other than the positive button calls onBackPressed, so closing one of
        // these dialogs also leaves the screen.
        if (which != DialogInterface.BUTTON_POSITIVE) onBackPressed()
    }

    // region User Interaction Callbacks

    private fun onBackClicked(view: View) = onBackPressed()

    /**
     * With NFC available, the user picks the method in SelectCollectMethodSheet, and the choice
     * comes back through onFirstMethodSelected or onSecondMethodSelected. Without NFC, the camera
     * scanner opens directly through the launcher that asks for a review on success.
     */
    private fun onCollectClicked(view: View) {
        if(nfcHelper.isNfcAvailable()){
            SelectCollectMethodSheet.show(this)
        } else {
            ScanActivity.launchForResult(this, scanActivityLauncher)
        }
    }

    /**
     * Registered on the card layout so taps on it do not fall through to views underneath.
     */
    private fun onNoopClicked(view: View) {
        // Intentionally empty: the card only consumes the click
    }

    private fun onPageClicked(view: View) {
        openPageDetail()
    }

    /**
     * The bottom bar is enabled only in SHOW_REDEEMABLE, so this usually fires only then. It opens
     * the stamp dialog, which reports back through onRedeemClicked.
     */
    private fun onInfoClicked(view: View) {
        openStampDialog()
    }


    /**
     * Opens the gallery at the cover image, with all card images passed along; nothing happens
     * when the card has no cover image.
     */
    private fun onImageClicked(view: View) {
        cardState.card?.bonusCard?.also { bonusCard ->
            bonusCard.image?.also {
                ImageDetailActivity.start(this, bonusCard.images, it)
            }
        }
    }

    /**
     * The admin menu needs loaded card data.
     */
    private fun onAdminClicked(view: View) {
        cardState.card ?: return
        showAdminMenu()
    }

    /**
     * Receives actions from the admin popup menu. Actions without an actioned id are ignored, as
     * are action types other than REMOVE, REPORT and EDIT. EDIT is forwarded only when
     * toEditTarget yields a target.
     */
    override fun onResult(itemAction: ItemActionInterface) {
        val actionedId = itemAction.actionedId ?: return
        when(itemAction.actionType){
            ActionType.REMOVE -> {
                viewModel.removeItem(actionedId, BonusCardEndpoint(actionedId), itemAction.actionedName)
            }
            ActionType.REPORT -> {
                IntentLauncher.sendItemReport(this, itemAction, cardState.profile)
            }
            ActionType.EDIT -> itemAction.toEditTarget()?.also {
                viewModel.requestEdit(EditRequest(itemAction.actionType, it))
            }
            else -> {}
        }
    }

    override fun applyTheme() {
        // All eight corner radii are zero, so this gradient has square corners.
        binding.firstDivider.background = themeColors().createGradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            cornerRadii = FloatArray(8) { 0F }
        )
        binding.collapsingToolbar.setContentScrimColor(themeColors().primaryColor)
        binding.contentLayout.background = themeColors().createGradientDrawableWithDefaults()
        // The same stroked background is set again by several setState branches;
        // SHOW_REDEEMED_EXPIRED replaces it with a flat disabled colour.
        binding.thirteenthLabel.background = themeColors().createGradientDrawableWithDefaults(strokeBaseColor = themeColors().accentColor)
        binding.divider.background = themeColors().createGradientDrawableWithDefaults()
    }
    // endregion

    // region Views
    override fun inflateLayout(): View {
        // Keeps the binding before returning its root, because every later setup step reads views
        // through it.
        binding = DetailScreenBinding2.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returns false when no usable arguments exist. The NDEF messages are checked first: a list
     * that is present but empty, or whose first message has no records, also returns false without
     * falling back to the extras.
     */
    override fun parseArguments(bundle: Bundle?): Boolean {
        val ndefMessages = bundle?.getParcelableArrayListCompat(Extra.NDEF_MESSAGE, NdefMessage::class.java)
        if (ndefMessages != null) {
            if (ndefMessages.isNotEmpty() && ndefMessages[0].records.isNotEmpty()) {
                return try {
                    // Only the first record of the first message is read, as UTF-8 JSON. A missing
                    // "_id", "key" or "bonuscardid" field throws JSONException and rejects the
                    // launch.
                    val payload = String(ndefMessages[0].records[0].payload, StandardCharsets.UTF_8)
                    val jsonObject = JSONObject(payload)
                    cardId = jsonObject.getString("_id")
                    key = jsonObject.getString("key")
                    bonusCardId = jsonObject.getString("bonuscardid")
                    // false makes onCreate send the NFC stamp request instead of loading the card
                    // directly.
                    ndefProcessed = false
                    // On this path stampsBefore still holds its initial -1, so both flags come out
                    // false. The real counts arrive later in the userBonusCards observer.
                    val stampsChanged = stampsBefore != -1
                    hasStampsBefore = stampsChanged
                    animateStamps = stampsChanged
                    true
                } catch (e: JSONException) {
                    false
                }
            }
            return false
        }
        // Example: launch(..., stampsBefore = 3, stampsAfter = 5) sets all three flags. onCreate
        // then asks for a review, and the bottom bar later shows the 2 new stamps.
        bundle?.getString(Extra.BONUS_CARD_ID)?.also {
            bonusCardId = it
            userBonusCardId = bundle.getString(Extra.USER_BONUS_CARD_ID)
            stampsBefore = bundle.getInt(Extra.STAMPS_BEFORE, -1)
            stampsAfter = bundle.getInt(Extra.STAMPS_AFTER, -1)
            val stampsChanged = stampsBefore != -1
            hasStampsBefore = stampsChanged
            animateStamps = stampsChanged
            launchedWithStampChange = stampsChanged
            return true
        }
        return false
    }

    /**
     * The 60-span grid and the span lookup decide how many stamps share a row; each stamp is
     * separated by 16 dp.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        binding.rvStamps.apply {
            layoutManager = gridLayoutManager
            adapter = stampAdapter
            addItemDecoration(SpacingItemDecoration(16.dpToPx()))
        }
    }

    override fun setupInitialState(savedInstanceState: Bundle?) {
        // The loading overlay is attached to the coordinator layout here, before onCreate shows it
        // for the first load.
        screenLoadingAnimator.attach(binding.coordinatorLayout)

        // Initial Values
        binding.primaryIcon.visibility = View.GONE

        // Needs binding from inflateLayout; onPause checks isInitialized before resetting it, so
        // it may not exist yet at that point.
        slideAnimator = SlideAnimator(binding.bottomLayout).apply {
            animator.setDuration(500L)
        }
        updateStampsLayout()
    }

    /**
     * Puts the screen into its empty starting state and keeps the scrolling content clear of the
     * bottom bar.
     */
    private fun updateStampsLayout() {
        // The bar's height is known once it is laid out.
        binding.bottomLayout.doOnLayout { bar ->
            binding.llContent.setPadding(binding.llContent.paddingLeft, binding.llContent.paddingTop,
                binding.llContent.paddingRight, bar.height + 16.dpToPx())
        }
        // The card views stay hidden until showLoadedCard makes them visible.
        slideAnimator.reset()
        setState(ViewState.SHOW_NONE)
        binding.cardLayout.visibility = View.GONE
        binding.flImageContainer.visibility = View.GONE
        binding.llContent.visibility = View.GONE
    }

    // Makes the image square and lets the card overlap its lower part
    private fun setupImageSize() {
        // Example: on a 1080 px wide screen the image is 1080 x 1080 and the card starts at 864
        // px, covering the lower 216 px of the image.
        val size = getScreenSize().x
        val imageParams = binding.flImageContainer.layoutParams as CollapsingToolbarLayout.LayoutParams
        imageParams.height = size
        imageParams.width = size
        binding.flImageContainer.layoutParams = imageParams
        val cardParams = binding.cardLayout.layoutParams as CollapsingToolbarLayout.LayoutParams
        cardParams.topMargin = (size * 0.8F).toInt()
        binding.cardLayout.layoutParams = cardParams
    }

    override fun setListeners() {

        // Mapping of tap targets: the divider collects, the card consumes taps, the content opens
        // the page, the bottom bar opens the stamp dialog, the cover opens the gallery, and the
        // primary icon opens the admin menu.
        binding.divider.setOnClickListener(this::onCollectClicked)
        binding.cardLayout.setOnClickListener(this::onNoopClicked)
        binding.contentLayout.setOnClickListener(this::onPageClicked)
        binding.bottomLayout.setOnClickListener(this::onInfoClicked)
        binding.coverImage.setOnClickListener(this::onImageClicked)
        binding.primaryIcon.setOnClickListener(this::onAdminClicked)
    }
    // endregion

    private fun updateHeader(bonusCard: BonusCardItem) {
        // Fills the page header and page name from the card's page; the fifth label is always
        // hidden.
        binding.pageHeader.bind(bonusCard.bonusCard.page)
        binding.sixthLabel.text = bonusCard.bonusCard.page.name
        binding.fifthLabel.visibility = View.GONE
    }

    // region Stamps
    private val gridLayoutManager = GridLayoutManager(this, 60).apply {
        this.spanSizeLookup = GridSpanSizeLookup(this)
    }

    /**
     * Starts empty; updateStamps replaces its contents with submitStamps on each draw.
     */
    private val stampAdapter = AnimatedItemsAdapter(ArrayList())

    private fun updateStamps(bonusCard: BonusCardItem) {
        // Determine if amount earned is one, fewer than 5, or equal/more than 5
        val stampDiff = (stampsAfter - stampsBefore)
        // Set Animation Speed
        binding.tickerValue.animationDuration = when {
            stampDiff == 1 -> { 1000L }
            stampDiff < 5 -> { 2000L }
            else -> { 3000L }
        }

        when {
            // More than 10 stamps: show a counter instead of the stamp grid
            bonusCard.bonusCard.requiredStamps > 10 -> {
                binding.rvStamps.visibility = View.GONE
                // Toggle animated swap views to show stamp area
                binding.tickerValue.visibility = View.VISIBLE
                binding.firstSpacer.visibility = View.VISIBLE

                // Check if there will be a swap for the new amount
                val history: UserBonusCard? = bonusCard.userBonusCard
                when {
                    // The old count is set without animation first, so the ticker then animates
                    // from it to the new count.
                    hasStampsBefore -> {
                        // The old stamps, then the new stamps
                        binding.tickerValue.setText(
                            getString(
                                R.string.text_seldenex_stamps_collected,
                                stampsBefore.toString(),
                                bonusCard.bonusCard.requiredStamps.toString()
                            ), false
                        )
                        binding.tickerValue.setText(
                            getString(
                                R.string.text_seldenex_stamps_collected,
                                stampsAfter.toString(),
                                bonusCard.bonusCard.requiredStamps.toString()
                            ), true
                        )
                    }
                    history != null -> {
                        // Show the current amount without animation
                        binding.tickerValue.setText(
                            getString(
                                R.string.text_seldenex_stamps_collected,
                                history.stampCount.toString(),
                                bonusCard.bonusCard.requiredStamps.toString()
                            ), false
                        )
                    }
                    else -> {
                        // No user bonus card yet, show only the required amount
                        binding.tickerValue.setText(bonusCard.bonusCard.requiredStamps.toString(), false)
                    }
                }
                imageLoader.loadIcon(
                    view = binding.quaternaryIcon,
                    imageItem =  bonusCard.bonusCard.stampIcon
                )
            }
            else -> {
                binding.rvStamps.visibility = View.VISIBLE
                binding.tickerValue.visibility = View.GONE
                binding.firstSpacer.visibility = View.GONE
                // Create collection size, starting with empty stamps
                val stamps = Array(bonusCard.bonusCard.requiredStamps.coerceAtMost(10)) {
                    VHUStamp(
                        bonusCard.bonusCard.stampIcon,
                        false,
                        false
                    )
                }
                // Next, look if we have stamps to highlight
                val newCollected = bonusCard.userBonusCard
                newCollected?.also {
                    if (it.stampCount > 0) {
                        for (i in 1..it.stampCount) {
                            // Highlight collected stamps, limited to stampsBefore when it is known
                            if (stampsBefore == -1 || i <= stampsBefore) {
                                stamps[i - 1] = VHUStamp(
                                    bonusCard.bonusCard.stampIcon, false, true
                                )
                            }
                        }
                    }
                }
                // After merging new stamps with old stamps, submit the new collection to the adapter
                stampAdapter.submitStamps(stamps.toMutableList(), stampsBefore, stampsAfter)
            }
        }
    }
    // endregion

    // Utilities/Varia
    lateinit var viewModelFactory: BonusWorldViewModel.Factory

    /**
     * Loads the stamp icons and the cover image; like the other public lateinit fields, it is not
     * assigned in this class.
     */
    lateinit var imageLoader: ImageLoader

    override fun injectDependencies() {
        // Hands this activity to the app component; the public lateinit fields such as nfcHelper,
        // imageLoader and screenLoadingAnimator have no other assignment in this class.
        CitiesApplication.instance.appComponent.injectBonusCardDetail(this)
    }

    // Saved State Handling
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onCreate. Restoring ndefProcessed stops a recreated screen
        // from sending the same NFC stamp request twice.
        outState.putBoolean("sis_ndef_processed", ndefProcessed)
        outState.putBoolean("sis_retry_nfc_scan", retryNfcScan)
        outState.putString("user_bonus_card_id", userBonusCardId)
    }

    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

    /**
     * Receives the bonus card id, page id and collection type after a successful edit returns
     * through editBonusCardResultLauncher.
     */
    lateinit var adminActionStorage: ItemActionQueue

    /**
     * Defaults to true so no NFC request goes out unless parseArguments read an NDEF payload.
     */
    private var ndefProcessed = true

    private var titleViews: List<View> = ArrayList()
    private var subtitleViews: List<View> = ArrayList()

    /**
     * Resolved from the theme's action bar size in setupAppBarInit; 0 if the attribute does not
     * resolve.
     */
    private var actionBarHeight = 0

    /**
     * Lets onResume skip the reload on the first resume, right after onCreate's own load.
     */
    private var resumed = false
    /**
     * hasStampsBefore lets SHOW_TBD choose SHOW_STAMPS_COLLECTED and switches updateStamps to the
     * before/after ticker.
     */
    private var hasStampsBefore = false
    /**
     * One-shot flag: setState clears it after playing the slide-in or redeem animation once.
     */
    private var animateStamps = false
    /**
     * Set after a failed NFC stamp request, cleared after a successful one; while true, each
     * onResume sends the request again.
     */
    private var retryNfcScan = false
    /**
     * Set only on the extras path with a known stampsBefore; onCreate then asks for an in-app
     * review.
     */
    private var launchedWithStampChange = false

    /**
     * Attached in setupInitialState and hidden when a card is drawn or a load fails.
     */
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate, so these saved values replace whatever the base setup
        // assigned to them.
        savedInstanceState?.also {
            ndefProcessed = it.getBoolean("sis_ndef_processed")
            retryNfcScan = it.getBoolean("sis_retry_nfc_scan")
            userBonusCardId = it.getString("user_bonus_card_id")
        }

        // Both launchers are registered in onCreate, as the Activity Result API requires before
        // the activity starts. An OK result shows a confirmation and records the action for the
        // card's page. It then reloads, but only if the card has a page id.
        editBonusCardResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                StatusDialogs.showInfo(
                    activity = this,
                    message = TextHolder(R.string.evtevan_successfully_added_seldenex)
                )
                cardState.card?.page?.id?.also {
                    adminActionStorage.storeAction(bonusCardId, it, CollectionType.COLLECTION_BONUS_CARDS)
                    reloadCards()
                }
            }
        }

        scanActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestInAppReview()
            }
        }

        // Toolbar and image size come first, because the app bar listener added next reads the
        // toolbar manager.
        setupToolbar()
        setupImageSize()
        setupAppBarInit()
        if (launchedWithStampChange) {
            requestInAppReview()
        }

        // If card not yet processed by ndef scan
        if (!ndefProcessed && cardId != null && key != null) {
            // Request bonus card data from ndef card id
            screenLoadingAnimator.show()
            // The auth body is built from key and the current UTC time at the moment of the call.
            viewModel.collectNfcStamp(NfcCodeEndpoint(cardId!!), createNfcAuthRequest(), viewModel.userBonusCards)
            return
        } else if (!::bonusCardId.isInitialized) {
            dataLoadingErrorHelper.showMissingArguments(this)
            return
        }
        loadBonusCard()
    }

    override fun onResume() {
        super.onResume()
        // Every resume after the first reloads the card, for example after returning from the
        // scanner or the web view.
        if(resumed) reloadCards()
        resumed = true
        if (retryNfcScan) {
            // Repeats the NFC stamp request with a fresh auth body while the last attempt failed.
            viewModel.collectNfcStamp(NfcCodeEndpoint(cardId!!), createNfcAuthRequest(), viewModel.userBonusCards)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the handler also removes pending slide-in starts and stops, not only countdown
        // ticks.
        cancelCountdown()
        if (::slideAnimator.isInitialized) {
            slideAnimator.reset()
        }
    }

    override fun onStop() {
        // Dismissed before stopping so the popup is not left attached to a stopped window.
        adminMenu?.dismiss()
        super.onStop()
    }
    // endregion

    // region View State Logic

    private fun startSlideIn() {
        slideAnimator.play()
        // Runs on the same handler as the countdown, so cancelCountdown also drops this pending
        // stop.
        handler.postDelayed(::finishSlideIn, 3000)
    }

    private fun finishSlideIn() = slideAnimator.stop()


    @SuppressLint("SetTextI18n")
    private fun setState(state: ViewState) {
        when(state) {
            ViewState.SHOW_TBD -> {
                // The first matching rule wins: redeemed, then inactive, then a complete card,
                // then newly collected stamps, otherwise SHOW_NONE; with no card it is SHOW_NONE.
                // For example, a redeemed card with all stamps shows SHOW_REDEEMED_EXPIRED,
                // because redeemed is checked first.
                setState(
                    hasStampsBefore.let { stampsCollected ->
                        cardState.card?.let { bonusCardItem ->
                            when {
                                isRedeemed() -> ViewState.SHOW_REDEEMED_EXPIRED
                                !bonusCardItem.bonusCard.isActive -> ViewState.SHOW_UNAVAILABLE
                                isCollectionComplete() -> ViewState.SHOW_REDEEMABLE
                                stampsCollected -> ViewState.SHOW_STAMPS_COLLECTED
                                else -> ViewState.SHOW_NONE
                            }
                        } ?: ViewState.SHOW_NONE
                    }
                )
            }
            ViewState.SHOW_UNAVAILABLE -> {
                // Writes the start time, expiry or validity into the bottom bar label through
                // updateValidityText.
                updateValidityText()
                binding.bottomLayout.isEnabled = false
                slideAnimator.reset()
                binding.firstDivider.visibility = View.GONE
                binding.seventhLabel.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
            }
            ViewState.SHOW_STAMPS_COLLECTED -> {
                // Example: stampsBefore 2 and stampsAfter 5 show "3" with the plural text; a
                // difference of 1 uses the singular string.
                val diff = stampsAfter-stampsBefore
                // Display Text Collected Stamps, and collected label
                binding.secondLabel.text = "$diff"
                binding.twelfthLabel.setPadding(binding.twelfthLabel.paddingLeft, 4.dpToPx(), binding.twelfthLabel.paddingRight, binding.twelfthLabel.paddingBottom)
                binding.twelfthLabel.setText(
                    if (diff == 1) R.string.text_stamp_you_collected_new else R.string.text_stamps_you_collected)

                // Update button colors
                binding.thirteenthLabel.background = themeColors().createGradientDrawableWithDefaults(strokeBaseColor = themeColors().accentColor)

                // Button is disabled, show collected stamps
                binding.animationView.visibility = View.GONE
                binding.bottomLayout.isEnabled = false
                binding.secondLabel.visibility = View.VISIBLE
                binding.tertiaryIcon.visibility = View.VISIBLE
                if (animateStamps) {
                    animateStamps = false
                    // The slide-in starts 300 ms later, only once per armed animateStamps, and
                    // stops itself 3000 ms after starting.
                    handler.postDelayed(this@SeldeNexDetailActivity::startSlideIn, 300)
                }
            }
            ViewState.SHOW_ACTIVE -> {
                binding.twelfthLabel.setPadding(binding.twelfthLabel.paddingLeft, 16.dpToPx(), binding.twelfthLabel.paddingRight, binding.twelfthLabel.paddingBottom)
                // Display collect button and setup countdown icon + text
                binding.thirteenthLabel.background = themeColors().createGradientDrawableWithDefaults(strokeBaseColor = themeColors().accentColor)
                binding.bottomLayout.isEnabled = false
                binding.animationView.visibility = View.GONE
                binding.secondLabel.visibility = View.GONE
                binding.tertiaryIcon.visibility = View.GONE
                // The bar is shown without sliding, and startCountdown begins the ticks only when
                // the user card has a redeemedAt time.
                slideAnimator.show()
                // User has already collected this card, show the user countdown view
                binding.firstDivider.visibility = View.VISIBLE
                binding.seventhLabel.visibility = View.VISIBLE
                binding.thirdLabel.visibility = View.VISIBLE
                startCountdown()
            }
            ViewState.SHOW_REDEEMABLE -> {
                // User collected the required stamps, show button as redeem button
                binding.twelfthLabel.text = getString(R.string.text_redeem)
                // The only state that enables the bottom bar, so only here does tapping it open
                // the stamp dialog that leads to redeeming.
                binding.bottomLayout.isEnabled = true
                binding.thirteenthLabel.background = themeColors().createGradientDrawableWithDefaults(strokeBaseColor = themeColors().accentColor)

                // Play the animations when requested, otherwise show their final state
                binding.animationView.visibility = View.VISIBLE
                binding.secondLabel.visibility = View.GONE
                binding.tertiaryIcon.visibility = View.GONE
                // Slides and plays the animation once when armed; otherwise it jumps both to their
                // end state so a redraw does not replay them.
                if (animateStamps) {
                    slideAnimator.play()
                    binding.animationView.playAnimation()
                    animateStamps = false
                } else {
                    slideAnimator.show()
                    binding.animationView.setProgress(1F)
                }
                binding.firstDivider.visibility = View.GONE
                binding.seventhLabel.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
            }
            ViewState.SHOW_REDEEMED_EXPIRED -> {
                binding.twelfthLabel.setPadding(binding.twelfthLabel.paddingLeft, 16.dpToPx(), binding.twelfthLabel.paddingRight, binding.twelfthLabel.paddingBottom)
                // Redeemed and nothing to do, display collect as noop button "Expired"
                binding.bottomLayout.isEnabled = false
                // A flat disabled colour replaces the stroked background used by the other states.
                binding.thirteenthLabel.setBackgroundColor(themeColors().disabledColor)
                binding.twelfthLabel.text = getString(R.string.text_expired)
                slideAnimator.show()
                binding.animationView.visibility = View.GONE
                binding.secondLabel.visibility = View.GONE
                binding.tertiaryIcon.visibility = View.GONE
                binding.seventhLabel.text = getString(R.string.text_expired)
                binding.firstDivider.visibility = View.VISIBLE
                binding.seventhLabel.visibility = View.VISIBLE
                binding.thirdLabel.visibility = View.GONE
            }
            ViewState.SHOW_NONE -> {
                // Empties the label and hides the bar, and is also the state shown while loading.
                binding.twelfthLabel.text = ""
                slideAnimator.reset()
                binding.bottomLayout.isEnabled = false
                binding.firstDivider.visibility = View.GONE
                binding.seventhLabel.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
            }
        }
    }

    private fun updateCollectVisibility(b: BonusCardItem) {
        // The collect views stay visible until the stamp count equals the required count; without
        // a user card the comparison is null against a number, so they show.
        binding.divider.setVisibleIf(b.userBonusCard?.stampCount != b.bonusCard.requiredStamps)
        binding.secondaryIcon.setVisibleIf(b.userBonusCard?.stampCount != b.bonusCard.requiredStamps)
        binding.firstLabel.setVisibleIf(b.userBonusCard?.stampCount != b.bonusCard.requiredStamps)
    }

    private fun updateValidity(card: BonusCardItem) {
        // Active cards show their end date, and inactive ones show either that they expired or
        // their start date. The year is included only when the date falls in a different year from
        // now.
        if (card.bonusCard.isActive) {
            binding.tenthLabel.setTextColor(themeColors().textColor)
            if (card.bonusCard.validUntil.isSameYear(LocalDateTime.now())) {
                binding.tenthLabel.text = getString(
                    R.string.text_seldenex_valid_until,
                    DateTimeUtils.DateFormats.monthDay.format(card.bonusCard.validUntil))
            } else {
                binding.tenthLabel.text = getString(
                    R.string.text_seldenex_valid_until,
                    DateTimeUtils.DateFormats.monthDayYear.format(card.bonusCard.validUntil))
            }
        } else {
            binding.tenthLabel.setTextColor(ContextCompat.getColor(this, R.color.gray))
            if (LocalDateTime.now().isAfter(card.bonusCard.validUntil)) {
                binding.tenthLabel.setText(R.string.text_validity_expired)
            } else if (card.bonusCard.validFrom.isSameYear(LocalDateTime.now())) {
                binding.tenthLabel.text = getString(
                    R.string.text_seldenex_valid_from,
                    DateTimeUtils.DateFormats.monthDay.format(card.bonusCard.validFrom))
            } else {
                binding.tenthLabel.text = getString(
                    R.string.text_seldenex_valid_from,
                    DateTimeUtils.DateFormats.monthDayYear.format(card.bonusCard.validFrom))
            }
        }
    }

    private fun startCountdown() {
        // Card was redeemed, start the countdown
        (cardState.card?.userBonusCard?.redeemedAt) ?.also {
            binding.seventhLabel.text = getString(R.string.text_available_in)

            // Start the timer
            handler.postDelayed(countdownTick, 200)
        }
    }

    /**
     * Removes every callback and message on this handler, including the slide-in posts.
     */
    private fun cancelCountdown() = handler.removeCallbacksAndMessages(null)

    private fun updateValidityText() {
        cardState.card?.bonusCard?.validFrom?.also { start ->
            cardState.card?.bonusCard?.validUntil?.also { end ->
                LocalDateTime.now().also { now ->
                    when {
                        // Example: at 22:00 with a start at 08:00 the next day, DAYS.between is 0
                        // but the days of year differ, so the text says tomorrow. A start two or
                        // more days ahead shows the weekday and date.
                        now.isBefore(start) -> {
                            when {
                                ChronoUnit.DAYS.between(now, start) < 1 -> {
                                    when {
                                        start.dayOfYear == now.dayOfYear -> {
                                            binding.twelfthLabel.text = getString(
                                                R.string.text_seldenex_validity_start_time,
                                                getString(R.string.text_today), DateTimeUtils.DateFormats.time.format(start))
                                        }
                                        else -> {
                                            binding.twelfthLabel.text = getString(
                                                R.string.text_seldenex_validity_start_time,
                                                getString(R.string.text_tomorrow), DateTimeUtils.DateFormats.time.format(start))
                                        }
                                    }
                                }
                                start.year == now.year -> {
                                    binding.twelfthLabel.text = getString(
                                        R.string.text_seldenex_validity_start_time,
                                        DateTimeUtils.DateFormats.weekdayMonthDay.format(start),
                                        DateTimeUtils.DateFormats.time.format(start))
                                }
                                else -> {
                                    binding.twelfthLabel.text = getString(
                                        R.string.text_seldenex_validity_start_time,
                                        DateTimeUtils.DateFormats.weekdayMonthDayYear.format(start),
                                        DateTimeUtils.DateFormats.time.format(start))
                                }
                            }
                        }
                        // Between start and end the label just says the card is valid.
                        now.isAfter(end) -> {
                            binding.twelfthLabel.text = getString(R.string.text_validity_expired)
                        }
                        else -> {
                            binding.twelfthLabel.setText(R.string.text_valid)
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Load Card

    private fun buildQueries() {
        bonusCardQP = buildBonusCardQuery()
        userBonusCardQP = buildUserBonusCardQuery()
    }

    /**
     * Fetches exactly one bonus card, by id.
     */
    private fun buildBonusCardQuery() = SearchQuery(
        filter = BonusCardFilter(ids = mutableListOf(bonusCardId)),
        pagination = Pagination(0, 1)
    )

    /**
     * With no userBonusCardId the id list is empty. Every coupon status is included, and the query
     * is limited to the current user's cards.
     */
    private fun buildUserBonusCardQuery() = SearchQuery(
        filter = UserBonusCardFilter(
            ids = arrayListOf<String>().also { list -> userBonusCardId?.also { list.add(it) }},
            state = CouponStatus.values().toList(),
            userIds = listOf(userRepository.userId())),
        pagination = Pagination.first()
    )

    private fun loadBonusCard() {
        // Queries are rebuilt so ids set by an NFC result are used.
        buildQueries()
        screenLoadingAnimator.show()
        // A known user card is fetched instead of the bare card. Profile and user cards are
        // fetched in both cases, and the three results meet in cardState.
        userBonusCardId?.also {
            viewModel.fetchUserBonusCard(userBonusCardQP)
        } ?: viewModel.fetchBonusCard(bonusCardQP)
        viewModel.fetchUserProfile()
        viewModel.fetchUserCards()
    }

    // NFC Processing

    private fun createNfcAuthRequest(): JsonObjectBody {
        // ZonedDateTime.toString appends the zone id in brackets; substringBefore cuts it off so
        // the sent timestamp is the plain ISO offset form. The string is left whole if no such
        // suffix exists.
        val now = ZonedDateTime.now(DateTimeUtils.utc).toString().substringBefore("[UTC]")
        // The hash input is the payload key, an app string resource and the timestamp,
        // concatenated without separators. The same timestamp string is sent alongside the hash.
        val s = key + getString(R.string.internal_globals_nfc_page_key) + now
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        val hash: ByteArray = digest.digest(s.toByteArray(StandardCharsets.UTF_8))
        // NO_WRAP keeps the Base64 text on one line inside the JSON.
        val encoded = Base64.encodeToString(hash, Base64.NO_WRAP)
        val jsonObject = JSONObject()
        jsonObject.put("hash", encoded)
        jsonObject.put("timestamp", now)
        return JsonObjectBody(jsonObject)
    }


    private fun applyUserCardsUpdate(
        resource: Resource<List<UserBonusCard>>,
        a: MediatorBonusCardDetail,
        callback: () -> Unit
    ) {
        // Without a timestamp, or with no card matching userBonusCardId, the state gets no user
        // card, but userCardsLoaded is still set and the callback still runs.
        resource.timestamp?.also { timestamp ->
            if (resource.data.isNotEmpty()) {
                resource.data.firstOrNull { userCard -> userCard.id == userBonusCardId }?.also { userCard ->
                    a.userBonusCard = userCard

                    // Apply Nano Offset so clock runs the same clock as server
                    val timeNow = LocalDateTime.now(DateTimeUtils.utc)
                    // The difference between the server timestamp and local UTC now becomes
                    // nanoOffset. For example, a server 2 s ahead gives 2,000,000,000 ns, which
                    // countdownTick adds to its current time.
                    nanoOffset = ChronoUnit.NANOS.between(timeNow, timestamp)
                }
            }
        }
        a.userCardsLoaded = true
        callback()
    }

    private fun applyLoadResult(
        resource: Resource<UserProfile>,
        a: MediatorBonusCardDetail,
        callback: () -> Unit
    ) {
        // On an error the loader is hidden and the callback is skipped, so the profile stays unset
        // for this pass.
        if (dataLoadingErrorHelper.handleResourceError(resource, this, null)) {
            screenLoadingAnimator.hide()
            return
        }
        a.profile = resource.data

        callback()
    }


    private fun applyCardLoadResult(
        bonusCard: BonusCardItem,
        a: MediatorBonusCardDetail,
        callback: () -> Unit
    ) {
        // A failed card load likewise hides the loader and leaves the state without a card.
        if (dataLoadingErrorHelper.handleCardError(bonusCard, this, screenLoadingAnimator)) {
            screenLoadingAnimator.hide()
            return
        }

        a.card = bonusCard

        callback()
    }

    // endregion

    // region Utility Methods

    private fun updateActiveState() {
        // This reads the user bonus card set by applyUserCardsUpdate, not card.userBonusCard. A
        // matching id shows SHOW_ACTIVE, a non-matching one leaves the state unchanged, and none
        // resolves through SHOW_TBD.
        cardState.userBonusCard?.also {
            if (it.id == userBonusCardId) {
                setState(ViewState.SHOW_ACTIVE)
            }
        } ?: setState(ViewState.SHOW_TBD)
    }

    private fun showAdminMenu() {
        val stamp = cardState.card
        val id = cardState.card?.page?.id
        val profile = cardState.profile
        // The menu needs the card, its page id and the profile; if any of them is missing the tap
        // does nothing.
        if (stamp == null || id == null || profile == null) return
        binding.primaryIcon.let {
            // This activity is passed as the result listener, so menu choices return through
            // onResult. Admin entries depend on being admin of the card's page or a super admin.
            CollectionItemPopupMenu(this, it, this).apply {
                showBonusCard(stamp, profile.isAdminOf(id) || profile.isSuperAdmin())
                show()
                // Kept so onStop can dismiss it.
                adminMenu = this
            }
        }
    }

    private fun openStampDialog() {
        // The dialog needs the user's card; with none, the tap does nothing.
        cardState.card?.userBonusCard?.also {
            BonusCardStampDialog.show(this, it)
        }
    }

    private fun openPageDetail() {
        cardState.card?.bonusCard?.page
            ?.also {
                PageDetailActivityV2.start(
                    context = this,
                    pageId = it.id,
                    isFromShortLink = true
                )
            }
    }

    private fun requestInAppReview() {
        inAppReview.maybeRequestReview(this)
    }

    // endregion

    override fun onRedeemClicked() {
        redeemBonusCard()
    }

    /**
     * Sends the redeem request for the user card's id; nothing is sent without a user card.
     */
    private fun redeemBonusCard() =
        cardState.card?.userBonusCard?.also { coupon ->
            viewModel.redeemUserBonusCard(RedeemEndpoint(coupon.id))
        }

    /**
     * Unlike loadBonusCard, it passes explicit LiveData targets and does not show the loader. The
     * profile and user-card results arrive in the observers that fill pendingCardState.
     */
    private fun reloadCards() {
        buildQueries()
        userBonusCardId?.also {
            viewModel.fetchUserBonusCard(userBonusCardQP, viewModel.reloadedUserBonusCard)
        } ?: viewModel.fetchBonusCard(bonusCardQP, viewModel.reloadedBonusCard)
        viewModel.fetchUserProfile(viewModel.newBonusCardSaved)
        viewModel.fetchUserCards(viewModel.userProfileAgain)
    }

    // region Toolbar Layout Animations
    private fun setupAppBarInit() {
        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))  {
            // Converts the theme's action bar size to pixels for the collapse check below.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }
        binding.collapsingToolbar.isTitleEnabled = false

        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var isToolbarShown = false
            private var totalScrollRange = -1
            private var triggerPosition = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                totalScrollRange = appBarLayout.totalScrollRange
                if (triggerPosition == -1) triggerPosition = binding.collapsingToolbar.scrimVisibleHeightTrigger

                // verticalOffset runs from 0 down to minus the scroll range. Example: range 800
                // and action bar 168 at offset -640 give 160 - 168 <= 0, so the collapsed toolbar
                // and title appear.
                val updatedRange = totalScrollRange + verticalOffset
                val showToolbar = updatedRange - actionBarHeight <= 0
                // isToolbarShown makes the colour and title change only when the threshold is
                // crossed, not on every offset event.
                if (showToolbar && !isToolbarShown) {
                    toolbarManager.setColor(themeColors().collapsedToolbarColor())
                    toolbarManager.toolbar.title = cardState.card?.bonusCard?.name ?: ""
                    isToolbarShown = true
                } else if (!showToolbar && isToolbarShown) {
                    toolbarManager.setColor(themeColors().primaryColor)
                    toolbarManager.toolbar.title = ""
                    isToolbarShown = false
                }
            }
        })
    }
    // endregion

    // region Toolbar Methods
    override fun setupToolbar() {
        // The white title and icons sit on the collapse background, and the back icon routes to
        // onBackClicked.
        val toolbarConfig = ToolbarConfig()
            .background(AppCompatResources.getDrawable(this, R.drawable.content_background_collapse))
            .titleColor(ContextCompat.getColor(this, R.color.white))
            .iconColor(ContextCompat.getColor(this, R.color.white))
            .navIcon(ToolbarConfig.NavIcon.BACK)
            .onNavClicked { onBackClicked(it) }
        toolbarManager = ToolbarBinder(toolbarConfig, binding.coordinatorLayout)
        toolbarManager.bind()
    }

    // endregion

    // region NFC
    override fun onFirstMethodSelected(dialog: DialogFragment) {
        dialog.dismiss()
        // Unlike the fallback in onCollectClicked, this scan does not pass scanActivityLauncher,
        // so its result does not trigger the review request.
        ScanActivity.launch(this)
    }

    override fun onSecondMethodSelected(dialog: DialogFragment) {
        dialog.dismiss()
        // Starts reading through the helper; the scan events come back through
        // NfcScanFragment.NfcScanListener.
        nfcHelper.startNfcScan(this)
    }

    override fun onSettingsRequested(dialog: DialogFragment) {
        dialog.dismiss()
        // A disabled NFC adapter gets the settings prompt; otherwise the scan sheet opens.
        if (nfcHelper.isNfcDisabled()) {
            NfcDisabledFragment.show(this)
        } else {
            // Posted to a later main-thread message so the scan sheet is shown after the
            // dismissing dialog's callback returns.
            Handler(Looper.getMainLooper()).post(this::showNfcScan)
        }
    }

    private fun showNfcScan() = NfcScanFragment.show(this)
    // endregion
}

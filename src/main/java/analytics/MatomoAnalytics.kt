/*
 * Turns screen, button, content and search events into Matomo hits sent through the injected
 * Tracker. Activities and fragments are matched to a ScreenType by class, and events from screens
 * with no match are dropped before anything is logged. Each hit starts from a fresh TrackHelper
 * that carries custom dimension 2. The event, interaction, screen or search data is then added,
 * and the result is handed over with with(tracker). Several public names forward unchanged to
 * track, trackInteraction or trackSearch, so every path ends in the same few builders. The enabled
 * flag gates only the debug log, not the sending.
 */
package analytics

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.brisatec.HistoryFragment
import app.bonusworld.ui.BonusWorldHomeFragment
import app.bonusworld.ui.FilteringExplanationFragment
import app.promotion2.PromotionDetailFragment
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.tracking2.ClickEvent
import app.tracking2.ContentType
import app.tracking2.ScreenName
import app.tracking2.ScreenType
import app.tracking2.SectionType
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.RedeemBonusCardSheet
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SelectCollectMethodSheet
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponRedeemDialog
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcConfigurationFragment
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.PlayServicesDialogFragment
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanExplanationFragment
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageWebViewActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity
import org.matomo.sdk.QueryParams
import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper
import timber.log.Timber

/**
 * Holds one Tracker for its whole life: flush, opt-out and session start act on it directly, while
 * the track methods send hits through it.
 */
class MatomoAnalytics(private val tracker: Tracker) {

    /**
     * Every hit begins here. The call returns a new builder with custom dimension 2 set to a fixed
     * string, so each call yields a separate hit, and all of them carry the same dimension value.
     */
    private fun createAppVersionDimension(): TrackHelper {
        return TrackHelper.track()
                .dimension(2, "2.7.0")
    }

    /** Creates [ScreenType] for given Activity */
    private fun screenForActivity(activity: AppCompatActivity?): ScreenType? {
        // The `is` checks run in order and the first match wins. A null activity or any unlisted
        // class gives null, which makes trackActivityEvent send nothing. For example, a
        // CouponListActivity yields COUPON_LIST.
        return when (activity) {
            is SeldeNexDetailActivity         -> ScreenType.BONUS_CARD_DETAIL
            is SeldeNexListActivity           -> ScreenType.BONUS_CARD_LIST
            is MyWelbeTorConfigurationActivity -> ScreenType.BONUS_WORLD_CONFIGURATION
            is WelbeTorFilteringActivity     -> ScreenType.BONUS_WORLD_FILTER
            is CouponDetailActivity            -> ScreenType.COUPON_DETAIL
            is CouponListActivity              -> ScreenType.COUPON_LIST
            is CreateReportActivity            -> ScreenType.REPORT_CREATE
            is EvneNorActivity         -> ScreenType.GARBAGE_CALENDAR_LIST
            is EvneNorStreetSearchActivity -> ScreenType.GARBAGE_CALENDAR_SEARCH
            is EvneNorSubscriptionActivity -> ScreenType.GARBAGE_CALENDAR_SETTINGS
            is GarbageWebViewActivity          -> ScreenType.GARBAGE_CALENDAR_DETAIL
            is InviteFriendsActivity           -> ScreenType.INVITATION
            is NfcActivity                     -> ScreenType.NFC
            is ReportDetailActivity            -> ScreenType.REPORT_DETAIL
            is ReportListActivity              -> ScreenType.REPORT_LIST
            is ScanActivity                    -> ScreenType.SCAN
            is WalletActivity                  -> ScreenType.WALLET
            else                               -> null
        }
    }

    /** Creates [ScreenType] for given Fragment */
    private fun screenForFragment(fragment: Fragment?): ScreenType? {
        // This works the same way for fragments and sheets. NfcConfigurationFragment and
        // NfcSelectFragment both yield NFC_DETAIL, so hits from the two cannot be told apart. A
        // null or unlisted fragment gives null, and trackFragmentScreen and trackFragmentEvent
        // then track nothing.
        return when (fragment) {
            is BonusWorldHomeFragment         -> ScreenType.BONUS_WORLD_OVERVIEW
            is SelectCollectMethodSheet         -> ScreenType.BONUS_CARD_SCAN_METHOD
            is FilteringExplanationFragment   -> ScreenType.BONUS_WORLD_EXPLANATION
            is NfcConfigurationFragment       -> ScreenType.NFC_DETAIL
            is NfcSelectFragment              -> ScreenType.NFC_DETAIL
            is PromotionDetailFragment        -> ScreenType.PROMOTION_DETAIL
            is RedeemBonusCardSheet             -> ScreenType.BONUS_CARD_REDEEM
            is CouponRedeemDialog              -> ScreenType.COUPON_REDEEM
            is ScanExplanationFragment        -> ScreenType.SCAN_EXPLANATION
            is PlayServicesDialogFragment     -> ScreenType.SCAN_PROBLEM
            is HistoryFragment                -> ScreenType.HISTORY
            else                              -> null
        }
    }

    private fun log(msg: String) {
        // This writes to Timber only while enabled is true. The hit is sent either way, because no
        // track method checks enabled.
        if (enabled) Timber.d(msg)
    }

    /**
     * Public and mutable, defaulting to true. It is read on every log call, so a change applies
     * from the next message on.
     */
    var enabled = true

    fun flush() {
        // Asks the tracker to dispatch the hits it has queued.
        tracker.dispatch()
    }

    /**
     * The tracker gets the flag as given, so opting out passes true.
     */
    fun setOptOut(optOut: Boolean) {
        tracker.setOptOut(optOut)
    }


    /** Track Session Start */
    fun trackSessionStart() {
        // Sets the session-start parameter to 1 on the tracker's default TrackMe instead of
        // building a hit. Nothing is sent by this call itself.
        tracker.defaultTrackMe
                .set(QueryParams.SESSION_START, 1)
    }

    fun trackActivityEvent(
        category: AppCompatActivity,
        action: ActionType,
        name: ButtonAction
    ) {
        // The parameter named category is the screen itself. run passes the mapped ScreenType as
        // this to trackEvent, and ?. skips the call when the mapping is null.
        screenForActivity(category)?.run {
            trackEvent(this, action, name)
        }
    }

    fun trackFragmentEvent(
            category: Fragment,
            action: ActionType,
            name: ButtonAction) {
        // An unmapped fragment is dropped here, before any log line is written.
        screenForFragment(category)?.run {
            trackEvent(this, action, name)
        }
    }

    /**
     * A ScreenType argument selects this overload over trackEvent(Any, ...), because Kotlin picks
     * the most specific parameter type. The screen value becomes the event category, the action
     * value the event action and the button value the event name.
     */
    fun trackEvent(
            screen: ScreenType,
            action: ActionType,
            name: ButtonAction) {
        log("trackEvent: category: ${screen.value}, action: ${action.value}, name: ${name.value}")
        createAppVersionDimension()
                .event(screen.value, action.value)
                .name(name.value)
                .with(tracker)
    }

    fun trackInteraction(
            name: ScreenName,
            piece: String,
            target: ContentType,
            action: ClickEvent) {
        log("trackInteraction: name: ${name.value}, piece: $piece, target: ${target.value}, action: ${action.value}")
        // Sends a content interaction: the screen name is the content name and the click event is
        // the interaction. Piece and target describe what was tapped.
        createAppVersionDimension()
                .interaction(name.value, action.value)
                .piece(piece)
                .target(target.value)
                .with(tracker)
    }

    fun trackFragmentScreen(fragment: Fragment) {
        // Unmapped fragments record no screen view.
        screenForFragment(fragment)?.run { trackScreen(this) }
    }

    fun trackScreen(screen: ScreenType) {
        log("trackScreen: screen: ${screen.value}")
        // The same screen value serves as both the screen path and its title.
        createAppVersionDimension()
                .screen(screen.value)
                .title(screen.value)
                .with(tracker)
    }

    fun trackSearch(
            query: String,
            category: SectionType,
            count: Int) {
        log("trackSearch: query: $query, category: ${category.value}, count: $count")
        // The query goes out as the search keyword, the section value as the search category and
        // count as the number of results.
        createAppVersionDimension()
                .search(query)
                .category(category.value)
                .count(count)
                .with(tracker)
    }

    /**
     * A button of the screen [context], an activity or a fragment, under the names the screens
     * call it by; an unmapped screen sends nothing, as in trackActivityEvent.
     */
    fun track(context: Any, action: ActionType, label: ButtonAction) {
        // AppCompatActivity is tested before Fragment. Any other object, such as an Activity that
        // is not an AppCompatActivity, matches neither branch and is ignored without a log line.
        when (context) {
            is AppCompatActivity -> trackActivityEvent(context, action, label)
            is Fragment -> trackFragmentEvent(context, action, label)
        }
    }

    /**
     * Forwards unchanged to track, as trackClick and the Any-typed trackEvent also do, so all
     * three behave identically.
     */
    fun trackAction(context: Any, action: ActionType, label: ButtonAction) = track(context, action, label)

    fun trackClick(context: Any, action: ActionType, label: ButtonAction) = track(context, action, label)

    /**
     * Only an argument whose static type is not ScreenType reaches this overload. A ScreenType
     * passed as Any therefore ends up in track, matches neither branch there, and is ignored.
     */
    fun trackEvent(context: Any, action: ActionType, label: ButtonAction) = track(context, action, label)

    /** A tap on a content piece: the interaction of [name] with [piece], as trackInteraction. */
    fun trackEvent(name: ScreenName, piece: String, target: ContentType, action: ClickEvent) =
        trackInteraction(name, piece, target, action)

    /**
     * Behaves identically to trackInteraction and to the four-argument trackEvent overload.
     */
    fun trackContentClick(name: ScreenName, piece: String, target: ContentType, action: ClickEvent) =
        trackInteraction(name, piece, target, action)

    /** A search within a section, with its result count, as trackSearch. */
    fun trackSection(query: String, category: SectionType, count: Int) = trackSearch(query, category, count)

}

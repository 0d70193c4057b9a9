/*
 * Popup menu for a coupon or bonus card in a collection that turns the chosen action into an
 * AnalyticsEvent and passes it to the given ResultListener. Before the menu is shown, the caller
 * sets the item through showCoupon or showBonusCard, which also choose the visible actions. A
 * click then goes through the companion's handleItemClick to the coupon or bonus card handler,
 * which maps the menu id to an action type. The two stored item fields are the only state shared
 * between setup and click handling.
 */
package app.collection.menu

import com.evtevan.cities.R
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.analytics.ActionType
import app.analytics.AnalyticsEvent
import app.api2.CollectionType
import app.loyalty.BonusCard
import app.loyalty.Coupon
import app.bonus.BonusCardItem
import callbacks.ResultListener
import app.coupon.CouponItem

class CollectionItemPopupMenu(
    context: Context,
    anchor: View,
    private val itemActionListener: ResultListener
) : PopupMenu(context, anchor) {

    /**
     * The inflated menu must contain remove, edit and report entries, because updateMenuVisibility
     * looks each one up by id.
     */
    init {
        inflate(R.menu.coupon_menu)
        setOnMenuItemClickListener { handleItemClick(this, it) }
    }

    /**
     * Neither item field is cleared after being set, so a later click still sees an item passed to
     * an earlier show call.
     */
    private var couponItem: CouponItem? = null
    private var bonusCardItem: BonusCardItem? = null

    private fun handleCouponAction(coupon: Coupon, item: MenuItem) {
        val profileId = coupon.profileId
        val itemId = coupon.id
        // Menu ids other than remove, edit and report produce no event. Only report adds creation
        // time, title and profile name to the event.
        when (item.itemId) {
            R.id.remove -> itemActionListener.onResult(
                AnalyticsEvent(
                    ActionType.REMOVE,
                    CollectionType.COLLECTION_COUPONS, profileId, itemId
                )
            )

            R.id.edit -> itemActionListener.onResult(
                AnalyticsEvent(
                    ActionType.EDIT,
                    CollectionType.COLLECTION_COUPONS, profileId, itemId
                )
            )

            R.id.report -> itemActionListener.onResult(
                AnalyticsEvent(
                    ActionType.REPORT,
                    CollectionType.COLLECTION_COUPONS,
                    profileId,
                    itemId,
                    createdAt = coupon.createdAt,
                    title = coupon.title,
                    description = coupon.profileName
                )
            )
        }
    }

    private fun handleBonusCardAction(bonusCard: BonusCard, item: MenuItem) {
        // For bonus cards, the profile slot of the event carries describe() rather than a profile
        // id.
        val profileId = bonusCard.describe()
        val itemId = bonusCard.id
        when (item.itemId) {
            R.id.remove -> itemActionListener.onResult(
                AnalyticsEvent(
                    ActionType.REMOVE,
                    CollectionType.COLLECTION_BONUS_CARDS, profileId, itemId
                )
            )

            R.id.edit -> itemActionListener.onResult(
                AnalyticsEvent(
                    ActionType.EDIT,
                    CollectionType.COLLECTION_BONUS_CARDS, profileId, itemId
                )
            )

            R.id.report -> itemActionListener.onResult(
                AnalyticsEvent(
                    ActionType.REPORT,
                    CollectionType.COLLECTION_BONUS_CARDS,
                    profileId,
                    itemId,
                    createdAt = bonusCard.createdAt,
                    title = bonusCard.title,
                    description = bonusCard.describeShort()
                )
            )
        }
    }

    /**
     * An active item offers remove and edit with report hidden, and an inactive one offers only
     * report. For example, isActive false leaves just report visible.
     */
    private fun CollectionItemPopupMenu.updateMenuVisibility(isActive: Boolean) {
        menu.findItem(R.id.remove).isVisible = isActive
        menu.findItem(R.id.edit).isVisible = isActive
        menu.findItem(R.id.report).isVisible = !isActive
    }

    fun showBonusCard(bonusCardItem: BonusCardItem, isActive: Boolean) {
        this.bonusCardItem = bonusCardItem
        this.updateMenuVisibility(isActive)
    }

    fun showCoupon(couponItem: CouponItem, isActive: Boolean) {
        this.couponItem = couponItem
        this.updateMenuVisibility(isActive)
    }

    private companion object {
        /**
         * Each item that is set and converts successfully is handled, coupon first. Returning true
         * marks the click as consumed even when neither branch ran.
         */
        fun handleItemClick(menu: CollectionItemPopupMenu, item: MenuItem): Boolean {
            menu.couponItem?.asCoupon()?.let { menu.handleCouponAction(it, item) }
            menu.bonusCardItem?.asBonusCard()?.let { menu.handleBonusCardAction(it, item) }
            return true
        }
    }
}

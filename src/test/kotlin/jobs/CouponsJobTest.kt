package jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.R
import com.google.gson.JsonNull
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponRedeemDialog
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json
import server.str

/** Coupons: the list shows the coupons on offer; a user with enough coins redeems one, a once-per-person one only once. */
@RunWith(RobolectricTestRunner::class)
class CouponsJobTest : TownJobTest() {
    private val coupon = "v0000000000000000000001"

    @Test
    fun theListShowsTheCoupons() {
        signIn()
        val list = Robolectric.buildActivity(CouponListActivity::class.java).setup().get()
        idleUntil { (list.binding.list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(server.store.all("coupons").size, list.binding.list.adapter?.itemCount)
    }

    @Test
    fun aCouponWithoutEntityInformationIsListed() {
        signIn()
        server.store.get("coupons", coupon).add("entity_information", JsonNull.INSTANCE)
        val list = Robolectric.buildActivity(CouponListActivity::class.java).setup().get()
        idleUntil { (list.binding.list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(server.store.all("coupons").size, list.binding.list.adapter?.itemCount)
    }

    /** Opens the detail of coupon [id] and redeems it, confirming in the dialog that the redeem button opens. */
    private fun redeem(id: String): CouponDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java).putExtra("coupon_id", id)
        val detail = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        // The redeem button, shown once the coupon has loaded, asks for confirmation.
        waitFor { detail.findViewById<View>(R.id.footer_06cb).takeIf { it.isEnabled && it.isShown } }.performClick()
        // The confirmation names the coupon; its Redeem redeems it.
        val redeem = detail.getString(R.string.coupon_redeem)
        val confirm = waitFor { (detail.supportFragmentManager.findFragmentByTag("redeem_dialog") as? CouponRedeemDialog)?.dialog?.window?.decorView?.takeIf { redeem in it.texts() } }
        confirm.tap(redeem)
        return detail
    }

    @Test
    fun theRedeemConfirmationStaysOnARotation() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java).putExtra("coupon_id", coupon)
        val screen = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup()
        waitFor { screen.get().findViewById<View>(R.id.footer_06cb).takeIf { it.isEnabled && it.isShown } }.performClick()
        waitFor { (screen.get().supportFragmentManager.findFragmentByTag("redeem_dialog") as? CouponRedeemDialog)?.dialog }
        // Turned, the screen shows the confirmation again, naming the coupon.
        screen.recreate()
        assertTrue(shows({ (screen.get().supportFragmentManager.findFragmentByTag("redeem_dialog") as? CouponRedeemDialog)?.dialog?.window?.decorView }, "Freier Eintritt Hallenbad"))
    }

    @Test
    fun aCouponIsRedeemedWithCoins() {
        signIn()
        // 60 coins earned at the town's loyalty system; the coupon costs 50.
        server.store.insert("transactions", json("userid" to "u0000000000000000000001", "loyalty_systemid" to "l0000000000000000000001",
            "transaction" to json("coins_earned" to 60)))
        val detail = redeem(coupon)
        idleUntil { server.store.all("redeemedCoupons").any { it.str("couponid") == coupon } }
        assertEquals(coupon, server.store.all("redeemedCoupons").first().str("couponid"))
        // Redeemed, the coupon counts down the ten minutes it is shown at the counter.
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); Regex("(0\\d|10):\\d\\d").matches(detail.findViewById<android.widget.TextView>(R.id.hoursText).text) })
    }

    @Test
    fun aOncePerPersonCouponIsNotRedeemedTwice() {
        signIn()
        // The café's welcome coffee, once per person, which the citizen has redeemed before.
        val welcome = "v0000000000000000000002"
        val detail = redeem(welcome)
        val refusal = waitFor { detail.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull() }
        assertTrue(shows({ refusal.dialog?.window?.decorView }, detail.getString(R.string.coupon_once_per_user)))
        assertEquals(1, server.store.all("redeemedCoupons").count { it.str("couponid") == welcome })
    }
}

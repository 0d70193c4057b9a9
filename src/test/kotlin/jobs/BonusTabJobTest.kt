package jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.promotion2.PromotionDetailFragment
import app.bonusworld.ui.ActiveBonusCardsFragment
import app.bonusworld.ui.CouponListBottomSheet
import app.bonusworld.ui.BonusWorldHomeFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment2
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json
import server.str

/**
 * The bonus world tab: its catalog shows the promotion, the user's active bonus cards and coupons; a promotion opens
 * its detail, where the user takes part or leaves; the active cards and coupons open in sheets; a card opens its
 * detail; the scanner reached from the tab collects a QR stamp and shows a generated QR code's points; the
 * configuration shows the businesses the user saved.
 */
@RunWith(RobolectricTestRunner::class)
class BonusTabJobTest : AuthJobTest() {
    private val promotion = "m0000000000000000000001"

    private lateinit var main: MainActivity

    /** Signs in and opens the main screen on the bonus world tab, once its catalog has loaded. */
    private fun openTab(): BonusWorldHomeFragment {
        val intent = signIn()
        // The tab shows the user's own bonus world: the town, whose loyalty system runs the promotion, is among it.
        server.store.insert("loyaltyFollows", json("userid" to "u0000000000000000000001", "entityid" to "p0000000000000000000001",
            "loyalty_systemid" to "l0000000000000000000001"))
        // The user has just redeemed their two cards and two coupons, which are active while shown at the counter.
        val now = java.time.Instant.now()
        server.store.all("userBonusCards").forEach { it.addProperty("timestamp_redeemed", "$now"); it.addProperty("timestamp_invalidate", "${now.plusSeconds(600)}") }
        server.store.all("redeemedCoupons").forEach { it.addProperty("valid_until", "${now.plusSeconds(600)}") }
        CitiesApplication.instance.sharedPreferencesV2.setSelectedBottomTab(R.id.tab_bonus_world)
        main = launch(MainActivity::class.java, intent)
        val tab = main.await("the bonus world tab") { main.supportFragmentManager.fragments.filterIsInstance<BonusWorldHomeFragment>().firstOrNull() }
        main.await("the catalog") { tab.catalog().takeIf { (it.adapter?.itemCount ?: 0) >= 3 } }
        return tab
    }

    private fun BonusWorldHomeFragment.catalog() = requireView().findViewById<RecyclerView>(R.id.catalogList)

    /** The catalog's row at [position] (0 the promotions, 1 the active bonus cards, 2 the active coupons), scrolled to. */
    private fun BonusWorldHomeFragment.row(position: Int): View {
        val list = catalog()
        return main.await("row $position") { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** The nested list of the catalog's row at [position]. */
    private fun BonusWorldHomeFragment.rowList(position: Int): RecyclerView = nestedList(row(position))!!

    private fun nestedList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { nestedList(g.getChildAt(it)) } }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun BonusWorldHomeFragment.openPromotion(): PromotionDetailFragment {
        rowList(0).getChildAt(0).performClick()
        val detail = main.await("the promotion's detail") {
            childFragmentManager.findFragmentByTag("participate_promotion") as? PromotionDetailFragment
        }
        main.await("its view") { detail.view }
        return detail
    }

    private fun registered() = server.store.all("promotionRegistrations").any { it.str("promotionid") == promotion }

    /** The promotion's detail once it opens with [answer] chosen: the tab updates the promotion when the server's answer is in. */
    private fun BonusWorldHomeFragment.openPromotionShowing(answer: Int): PromotionDetailFragment = main.await("the promotion answered $answer") {
        openPromotion().takeIf { it.binding.segmentedControl.selectedId == answer } ?: null.also { childFragmentManager.popBackStackImmediate() }
    }

    @Test
    fun theTabShowsThePromotionTheActiveCardsAndCoupons() {
        val tab = openTab()
        assertTrue(texts(tab.row(0)).contains("Winterlos"))
        // The two cards the user redeemed, not the card on offer that they hold none of.
        val cards = tab.rowList(1)
        assertEquals(2, cards.adapter?.itemCount)
        assertTrue(texts(cards).toString(), texts(cards).contains("Lesekarte Bücherei Lindenau"))
        // The two coupons the user redeemed, not the coupon on offer.
        val coupons = tab.rowList(2)
        assertEquals(2, coupons.adapter?.itemCount)
        assertTrue(texts(coupons).toString(), texts(coupons).containsAll(listOf("Willkommenskaffee", "Schnupperausweis Bücherei")))
    }

    @Test
    fun takingPartInThePromotionAndLeavingIt() {
        val tab = openTab()
        val detail = tab.openPromotion()
        detail.binding.labelOne.performClick()
        detail.binding.labelFour.performClick()
        assertTrue(idleUntil { registered() })
        // The tab shows the promotion as the user now takes part in it.
        val again = tab.openPromotionShowing(R.id.label_one)

        again.binding.labelThree.performClick()
        again.binding.labelFour.performClick()
        assertTrue(idleUntil { !registered() })
        tab.openPromotionShowing(R.id.textView_065a)
    }

    @Test
    fun theActiveCardsAndCouponsOpenFromTheTab() {
        val tab = openTab()
        // The bonus cards' "see all" and the coupons' header, in the catalog.
        tab.row(1).findViewById<View>(R.id.labelTwo_05c6).performClick()
        val cards = main.await("the active cards") { tab.childFragmentManager.findFragmentByTag("active_bonus_cards") as? ActiveBonusCardsFragment }
        assertEquals(2, main.await("their list") { cards.binding.recyclerView.adapter?.itemCount?.takeIf { it > 0 } })
        cards.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        tab.row(2).findViewById<View>(R.id.subtitle_request).performClick()
        val coupons = main.await("the active coupons") { tab.childFragmentManager.findFragmentByTag("active_coupons") as? CouponListBottomSheet }
        assertEquals(2, main.await("their list") { nestedList(coupons.requireView())?.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun aCardOfTheTabOpensItsDetail() {
        val tab = openTab()
        tab.rowList(1).getChildAt(0).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SeldeNexDetailActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aScannedQrStampIsCounted() {
        val tab = openTab()
        tab.requireView().findViewById<View>(R.id.rowScan).performClick()
        val scan = launch(ScanActivity::class.java, shadowOf(main).nextStartedActivity)
        // The café's stamp code as a QR code shows it, naming the app's API host (the stand-in answers for it); no camera
        // here, so the scanner is handed what it would read.
        val url = "https://api.townhub.example/commerce/bonuscards/users/addstamp/qr/q0000000000000000000001"
        scan.onMessage("""{"key":"cafe-am-markt-1","url":"$url"}""")
        fun stamps() = server.store.all("userBonusCards")
            .firstOrNull { it.getAsJsonObject("bonuscardid_denormalized").str("_id") == "b0000000000000000000001" }?.get("no_of_stamps")?.asInt
        assertTrue(idleUntil { stamps() == 1 })
        assertEquals(SeldeNexDetailActivity::class.java.name, awaitNextActivity(scan)?.component?.className)
    }

    @Test
    fun aGeneratedQrCodeShowsItsPoints() {
        val tab = openTab()
        tab.requireView().findViewById<View>(R.id.rowScan).performClick()
        val scan = launch(ScanActivity::class.java, shadowOf(main).nextStartedActivity)
        // A receipt of 7.80 euros at the café: seven coins.
        scan.onMessage(scan.getString(R.string.server_url).trimEnd('/') + "/loyalty/transactions/generatedqr/y0000000000000000000001")
        val dialog = scan.await("the points") { scan.supportFragmentManager.fragments.filterIsInstance<ScanSuccessDialogFragment2>().firstOrNull() }
        assertTrue(texts(dialog.requireView()).toString(), texts(dialog.requireView()).any { "7" in it })
    }

    @Test
    fun theConfigurationShowsTheSavedBusinesses() {
        signIn()
        server.store.insert("loyaltyFollows", json("userid" to "u0000000000000000000001", "entityid" to "p0000000000000000000001",
            "loyalty_systemid" to "l0000000000000000000001"))
        val config = launch(MyWelbeTorConfigurationActivity::class.java)
        val list = config.binding.recyclerView
        fun checked() = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<CheckBox>(R.id.checkBox_00c1)?.isChecked == true }.flatMap { texts(it) }
        // The search results follow the header rows; the user scrolls down to them.
        config.await("the saved business, checked") { list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1); checked().firstOrNull { "Lindenau" in it } }
    }
}

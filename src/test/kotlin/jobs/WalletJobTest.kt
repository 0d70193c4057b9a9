/*
 * Drives the wallet from the bonus tab and checks what it lists against records the tests put into
 * the town store. wallet() opens the wallet from a main screen. collecting() gives a user a bonus
 * card with a stamp count. earned() gives a user a points transaction from a named issuer. Each
 * test seeds its records before opening the wallet. The history test instead fills the café card
 * through the scan screen, eight scans, then redeems it, so the stored stamp count goes from 1 up
 * to 8 and back to 0.
 */
package jobs

import app.brisatec.BonusCardsFragment
import app.brisatec.HistoryFragment
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.RedeemBonusCardSheet
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.json
import server.str

/**
 * Wallet, from the bonus tab: the first tab shows the bonus cards the citizen is collecting (a full one opens ready to
 * redeem), the second the points collected and, chosen in its header, the redeemed cards; others' are left out.
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest : AuthJobTest() {

    /**
     * The default builds a new main screen only when no caller passes one; the redeem test passes
     * its own so that the scans and the wallet run on the same screen.
     */
    private fun wallet(main: com.evtevan.v2.main.ui.screens.MainActivity = mainScreen(R.id.tab_bonus_world)): WalletActivity {
        // The row is clicked only once it is shown, since the bonus tab's content appears after
        // loading.
        waitFor { main.findViewById<android.view.View>(R.id.rowWallet)?.takeIf { it.isShown } }.performClick()
        return follow(main, WalletActivity::class.java)
    }

    private fun collecting(userId: String, card: String, title: String, stamps: Int = 3) {
        // deepCopy keeps the seeded card itself unchanged while the copy gets the new id and title
        // and is embedded in the user's card record.
        val bonusCard = town.store.get("bonusCards", "b0000000000000000000001").deepCopy().apply {
            addProperty("_id", card); addProperty("title", title) }
        // The userid field decides whose wallet the card shows in, and the status is set to
        // active. The entity is taken from the copied card, so the row carries the same place as
        // the seeded card.
        town.store.insert("userBonusCards", json("userid" to userId, "no_of_stamps" to stamps,
            "bonuscardid_denormalized" to bonusCard, "entityid_denormalized" to bonusCard["entityid_denormalized"],
            "_status" to json("status" to "active"), "_created_at" to "2026-12-01T09:00:00Z"))
    }

    /**
     * The coin count shapes several fields: with coins = 8 the code ends in "-8.00", total_amount
     * is 8.0 and coins_earned is 8. The issuer name is the text the history rows are looked up by.
     */
    private fun earned(userId: String, issuer: String, coins: Int) = town.store.insert("transactions", json("userid" to userId,
        "code" to "CAFE-AM-MARKT-0003-$coins.00", "loyalty_systemid" to "l0000000000000000000001", "coin_name" to "Lindentaler",
        "entityid" to "p0000000000000000000003", "_created_at" to "2026-12-10T09:00:00Z", "transaction" to json("total_amount" to coins.toDouble(),
            "type" to "cash", "coins_earned" to coins, "_created_at" to "2026-12-10T09:00:00Z", "date" to "2026-12-10T10:00:00"),
        "issuer_entity" to json("_id" to "p0000000000000000000003", "name" to issuer)))

    @Test
    fun theWalletShowsTheCardsBeingCollected() {
        // The seed's citizen collects the library's and the pool's cards; another citizen's card is left out.
        collecting("u0000000000000000000002", "b0000000000000000000003", "Brot-Karte Bäckerei")
        // The first tab's fragment holds the rows of the cards being collected, found by their
        // titles.
        val cards = wallet().fragment<BonusCardsFragment>().requireView()
        cards.row("Lesekarte Bücherei Lindenau")
        cards.row("Schwimmkarte Hallenbad")
        // The bread card belongs to the second user, not to the one signed in, so no row may carry
        // its title.
        assertNull(cards.findRow("Brot-Karte"))
    }

    @Test
    fun aFullCardOpensReadyToRedeemAndOneBeingFilledDoesNot() {
        // Eight stamps, the count the test treats as full; the redeem test reaches the same count
        // with eight scans.
        collecting("u0000000000000000000001", "b0000000000000000000001", "Kaffee-Karte Café am Markt", 8)
        val wallet = wallet()
        val cards = wallet.fragment<BonusCardsFragment>().requireView()
        cards.row("Kaffee-Karte").performClick()
        // The detail screen is followed from the wallet because the clicked row lives in the
        // wallet's fragment.
        val full = follow(wallet, SeldeNexDetailActivity::class.java)
        // Waiting for the bar to be both enabled and shown lets the card load before the redeem
        // text is checked.
        full.await("the redeem bar") { full.findViewById<View>(R.id.bottom_layout).takeIf { it.isEnabled && it.isShown } }
        full.assertShows(full.getString(R.string.text_redeem))
        // A card with three of its ten stamps: its bar stays disabled once the card has loaded.
        cards.row("Lesekarte Bücherei Lindenau").performClick()
        val filling = follow(wallet, SeldeNexDetailActivity::class.java)
        // The divider showing marks a loaded card, so the disabled check below is made after
        // loading and not before it.
        filling.shown<View>(R.id.divider)
        assertFalse(filling.findViewById<View>(R.id.bottom_layout).isEnabled)
        // Its ten slots: the three stamps collected, and seven empty slots that show apart from them.
        val slots = filling.await("the ten slots") { filling.findViewById<RecyclerView>(R.id.recycler_list).takeIf { it.childCount == 10 } }
        val rows = (0 until 10).map(slots::getChildAt)
        // All ten slots must have a laid-out base image. The stamp image is fully opaque in
        // exactly 3 of them, leaving 10 − 3 = 7 empty slots.
        assertTrue(rows.all { it.findViewById<View>(R.id.image_a).height > 0 })
        assertEquals(3, rows.count { it.findViewById<View>(R.id.image_b).alpha == 1f })
    }

    @Test
    fun theHistoryListsTheRedeemedCards() {
        val main = mainScreen(R.id.tab_bonus_world)
        // The café's card filled as the app collects stamps: its stamp code scanned as a QR code, once per stamp.
        fun stamps() = town.store.all("userBonusCards").singleOrNull { it.getAsJsonObject("bonuscardid_denormalized").str("_id") == "b0000000000000000000001" }
            ?.get("no_of_stamps")?.asInt
        waitFor { main.findViewById<View>(R.id.rowScan)?.takeIf { it.isShown } }.performClick()
        val scan = follow(main, ScanActivity::class.java)
        val url = "https://api.townhub.example/commerce/bonuscards/users/addstamp/qr/q0000000000000000000001"
        // Each scan hands the scan screen the QR payload of key and url. The loop then waits for
        // the count to reach n, so each scan is stored before the next: 1, 2, … 8.
        for (n in 1..8) { scan.onMessage("""{"key":"cafe-am-markt-1","url":"$url"}"""); idleUntil { stamps() == n } }
        // Wallet → the full card → redeemed.
        val wallet = wallet(main)
        wallet.fragment<BonusCardsFragment>().requireView().row("Kaffee-Karte").performClick()
        val card = follow(wallet, SeldeNexDetailActivity::class.java)
        card.await("the redeem bar") { card.findViewById<View>(R.id.bottom_layout).takeIf { it.isEnabled && it.isShown } }.performClick()
        // The redeem sheet is found by its fragment tag; tapping its redeem text confirms.
        card.await("the redeem sheet") { (card.supportFragmentManager.findFragmentByTag("redeem_bonus_card") as? RedeemBonusCardSheet)?.view }
            .tap(card.getString(R.string.text_redeem))
        // The redeemed card's stored stamp count drops back to 0.
        idleUntil { stamps() == 0 }
        // History → its header → bonus cards: the card's row tells when it was redeemed, its stamps and its validity, readably.
        wallet.binding.tvHistory.performClick()
        val history = wallet.fragment<HistoryFragment>()
        // The header is clicked only after it has a height, so the click lands on a laid-out view.
        wallet.await("the header") { history.binding.headerLayout.takeIf { it.isShown && it.height > 0 } }.performClick()
        // The header's popup lists the history's choices; the bonus cards choice switches the
        // list.
        wallet.await("its choices") { history.popupBinding.recyclerView.takeIf { it.childCount > 0 } }.tap(wallet.getString(R.string.general_bonusCards))
        val row = history.requireView().row("Café am Markt")
        // The cast requires a plain colour background; any other drawable fails the test here.
        val background = (row.background as ColorDrawable).color
        for (id in listOf(R.id.reviewsText, R.id.subtitleView_05ce, R.id.subtitleView_05e1)) {
            val text = row.findViewById<TextView>(id)
            // A text passes only if it is not blank and contrasts with the row by more than 3;
            // white text on a white row gives 1 and fails.
            assertTrue("${text.text} readable", text.text.isNotBlank() && ColorUtils.calculateContrast(text.currentTextColor, background) > 3)
        }
    }

    @Test
    fun theHistoryTabShowsTheCollectedPoints() {
        earned("u0000000000000000000001", "Café am Markt", 8)
        // The bakery's points go to the second user, so the signed-in citizen's history must not
        // list them.
        earned("u0000000000000000000002", "Bäckerei am Markt", 5)
        val wallet = wallet()
        wallet.binding.tvHistory.performClick()
        val history = wallet.fragment<HistoryFragment>().requireView()
        history.row("Café am Markt")
        assertNull(history.findRow("Bäckerei"))
    }
}

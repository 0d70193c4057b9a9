package jobs

import app.brisatec.BonusCardsFragment
import app.brisatec.HistoryFragment
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.json

/**
 * Wallet, from the bonus tab: the first tab shows the bonus cards the citizen is collecting (a full one opens ready to
 * redeem), the second the points collected; others' are left out.
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest : AuthJobTest() {

    private fun wallet(): WalletActivity {
        val main = mainScreen(R.id.tab_bonus_world)
        waitFor { main.findViewById<android.view.View>(R.id.rowWallet)?.takeIf { it.isShown } }.performClick()
        return follow(main, WalletActivity::class.java)
    }

    private fun collecting(userId: String, card: String, title: String, stamps: Int = 3) {
        val bonusCard = town.store.get("bonusCards", "b0000000000000000000001").deepCopy().apply {
            addProperty("_id", card); addProperty("title", title) }
        town.store.insert("userBonusCards", json("userid" to userId, "no_of_stamps" to stamps,
            "bonuscardid_denormalized" to bonusCard, "entityid_denormalized" to bonusCard["entityid_denormalized"],
            "_status" to json("status" to "active"), "_created_at" to "2026-12-01T09:00:00Z"))
    }

    private fun earned(userId: String, issuer: String, coins: Int) = town.store.insert("transactions", json("userid" to userId,
        "code" to "CAFE-AM-MARKT-0003-$coins.00", "loyalty_systemid" to "l0000000000000000000001", "coin_name" to "Lindentaler",
        "entityid" to "p0000000000000000000003", "_created_at" to "2026-12-10T09:00:00Z", "transaction" to json("total_amount" to coins.toDouble(),
            "type" to "cash", "coins_earned" to coins, "_created_at" to "2026-12-10T09:00:00Z", "date" to "2026-12-10T10:00:00"),
        "issuer_entity" to json("_id" to "p0000000000000000000003", "name" to issuer)))

    @Test
    fun theWalletShowsTheCardsBeingCollected() {
        // The seed's citizen collects the library's and the pool's cards; another citizen's card is left out.
        collecting("u0000000000000000000002", "b0000000000000000000003", "Brot-Karte Bäckerei")
        val cards = wallet().fragment<BonusCardsFragment>().requireView()
        cards.row("Lesekarte Bücherei Lindenau")
        cards.row("Schwimmkarte Hallenbad")
        assertNull(cards.findRow("Brot-Karte"))
    }

    @Test
    fun aFullCardOpensReadyToRedeemAndOneBeingFilledDoesNot() {
        collecting("u0000000000000000000001", "b0000000000000000000001", "Kaffee-Karte Café am Markt", 8)
        val wallet = wallet()
        val cards = wallet.fragment<BonusCardsFragment>().requireView()
        cards.row("Kaffee-Karte").performClick()
        val full = follow(wallet, SeldeNexDetailActivity::class.java)
        full.await("the redeem bar") { full.findViewById<View>(R.id.bottom_layout).takeIf { it.isEnabled && it.isShown } }
        full.assertShows(full.getString(R.string.text_redeem))
        // A card with three of its ten stamps: its bar stays disabled once the card has loaded.
        cards.row("Lesekarte Bücherei Lindenau").performClick()
        val filling = follow(wallet, SeldeNexDetailActivity::class.java)
        filling.shown<View>(R.id.divider)
        assertFalse(filling.findViewById<View>(R.id.bottom_layout).isEnabled)
    }

    @Test
    fun theHistoryTabShowsTheCollectedPoints() {
        earned("u0000000000000000000001", "Café am Markt", 8)
        earned("u0000000000000000000002", "Bäckerei am Markt", 5)
        val wallet = wallet()
        wallet.binding.tvHistory.performClick()
        val history = wallet.fragment<HistoryFragment>().requireView()
        history.row("Café am Markt")
        assertNull(history.findRow("Bäckerei"))
    }
}

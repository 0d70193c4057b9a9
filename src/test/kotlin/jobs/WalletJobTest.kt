package jobs

import app.brisatec.BonusCardsFragment
import app.brisatec.HistoryFragment
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.json

/** Wallet, from the bonus tab: the first tab shows the bonus cards the citizen is collecting, the second the points collected; others' are left out. */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest : AuthJobTest() {

    private fun wallet(): WalletActivity {
        val main = mainScreen(R.id.tab_bonus_world)
        waitFor { main.findViewById<android.view.View>(R.id.rowWallet)?.takeIf { it.isShown } }.performClick()
        return follow(main, WalletActivity::class.java)
    }

    private fun collecting(userId: String, card: String, title: String) {
        val bonusCard = town.store.get("bonusCards", "b0000000000000000000001").deepCopy().apply {
            addProperty("_id", card); addProperty("title", title) }
        town.store.insert("userBonusCards", json("userid" to userId, "no_of_stamps" to 3,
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

package jobs

import android.os.Looper
import app.brisatec.BonusCardsFragment
import app.brisatec.HistoryFragment
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json

/** Wallet: the first tab shows the bonus cards the user is collecting, the second the points collected. */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest : TownJobTest() {

    @Test
    fun theWalletShowsTheCardsBeingCollected() {
        signIn()
        val bonusCard = server.store.get("bonusCards", "b0000000000000000000001")
        server.store.insert("userBonusCards", json("userid" to "u0000000000000000000001", "no_of_stamps" to 3,
            "bonuscardid_denormalized" to bonusCard.deepCopy(), "entityid_denormalized" to bonusCard["entityid_denormalized"],
            "_status" to json("status" to "active"), "_created_at" to "2026-12-01T09:00:00Z"))
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        fun shown() = wallet.supportFragmentManager.fragments.filterIsInstance<BonusCardsFragment>().firstOrNull()
            ?.binding?.recyclerView?.adapter?.itemCount ?: 0
        idleUntil { shown() > 0 }
        assertEquals(server.store.all("userBonusCards").size, shown())
    }

    @Test
    fun theHistoryTabShowsTheCollectedPoints() {
        signIn()
        server.store.insert("transactions", json("userid" to "u0000000000000000000001", "code" to "CAFE-AM-MARKT-0003-8.00",
            "loyalty_systemid" to "l0000000000000000000001", "coin_name" to "Lindentaler", "entityid" to "p0000000000000000000003",
            "_created_at" to "2026-12-10T09:00:00Z", "transaction" to json("total_amount" to 8.0, "type" to "cash", "coins_earned" to 8,
                "_created_at" to "2026-12-10T09:00:00Z", "date" to "2026-12-10T10:00:00"),
            "issuer_entity" to json("_id" to "p0000000000000000000003", "name" to "Café am Markt")))
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.binding.tvHistory.performClick()
        fun shown() = wallet.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull()
            ?.binding?.rvItems?.adapter?.itemCount ?: 0
        idleUntil { shown() > 0 }
        assertEquals(1, shown())
    }
}

package jobs

import android.os.Looper
import app.brisatec.BonusCardsFragment
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TownServer
import server.json

/** Wallet: the first tab shows the bonus cards the user is collecting. */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest {
    private lateinit var server: TownServer

    @Before
    fun start() { server = startTown() }

    @After
    fun stop() = server.stop()

    @Test
    fun theWalletShowsTheCardsBeingCollected() {
        signIn()
        val bonusCard = server.store.get("bonusCards", "b0000000000000000000001")
        server.store.insert("userBonusCards", json("userid" to "u0000000000000000000001", "no_of_stamps" to 3,
            "bonuscardid_denormalized" to bonusCard.deepCopy(), "entityid_denormalized" to bonusCard["entityid_denormalized"],
            "_status" to json("status" to "active"), "_created_at" to "2026-12-01T09:00:00Z"))
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        fun shown() = wallet.supportFragmentManager.fragments.filterIsInstance<BonusCardsFragment>().firstOrNull()
            ?.binding?.recyclerView?.adapter?.itemCount ?: 0
        while (shown() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, shown())
    }
}

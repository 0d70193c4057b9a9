package jobs

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.AddNfcActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.PageSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json
import server.str

/**
 * NFC, from the bonus tab (no reader here: the screen gets the intents a reader would deliver). The NFC screen opens the
 * card of a read tag; a blank tag leads an administrator to make a stamp code for one of their page's cards.
 */
@RunWith(RobolectricTestRunner::class)
class NfcJobTest : AuthJobTest() {

    /** The NFC screen, from the bonus tab, once it has read a tag holding [payload] on its tab [tab] (an administrator's second tab reads codes); [admin]: as the platform's super administrator. */
    private fun read(payload: String, tab: Int = 0, admin: Boolean = false): NfcActivity {
        val main = mainScreen(R.id.tab_bonus_world, if (admin) signIn("markus@example.org", "Town-Admin-2026!") else signIn())
        waitFor { main.findViewById<android.view.View>(R.id.rowNfc)?.takeIf { it.isShown } }.performClick()
        val nfc = follow(main, NfcActivity::class.java)
        if (tab > 0) waitFor { nfc.window.decorView.all<ViewPager2>().firstOrNull { (it.adapter?.itemCount ?: 0) > tab } }.currentItem = tab
        deliver(nfc, Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
            arrayOf(NdefMessage(NdefRecord.createMime("application/json", payload.toByteArray())))))
        return nfc
    }

    @Test
    fun aTagReadOnTheNfcScreenOpensItsCard() {
        val nfc = read("""{"_id":"q0000000000000000000001","key":"cafe-am-markt-1","bonuscardid":"b0000000000000000000001"}""")
        nfc.assertShows(nfc.getString(R.string.bonus_world_nfc), nfc.getString(R.string.nfc_tips))
        follow(nfc, SeldeNexDetailActivity::class.java).assertShows("Kaffee-Karte Café am Markt")
    }

    @Test
    fun anAdministratorMakesAStampCodeForACard() {
        // A card of the town's page, which the platform's super administrator also runs.
        town.store.insert("bonusCards", json("_id" to "b0000000000000000000002", "_created_at" to "2026-12-01T09:00:00Z",
            "title" to "Stadtkarte", "no_of_stamps_required" to 5, "icon_url" to "", "valid_from" to "2026-12-01T00:00:00Z", "valid_to" to "2027-12-01T00:00:00Z",
            "entityid" to "p0000000000000000000001", "entityid_denormalized" to json("_id" to "p0000000000000000000001", "complete_name" to "Gemeinde Lindenau")))
        // A blank tag: no code on it yet.
        val nfc = read("{}", tab = 1, admin = true)
        // An administrator's screen offers the two ways to collect as tabs.
        nfc.assertShows(nfc.getString(R.string.title_code_collection), nfc.getString(R.string.title_card_collection))
        val add = follow(nfc, AddNfcActivity::class.java)
        val select = add.supportFragmentManager.findFragmentByTag("nfc_select") as NfcSelectFragment
        select.requireView().row("Stadtkarte")
        // The add button offers the administrator's pages to make a new card on.
        select.binding.fab.performClick()
        add.fragment<PageSelectionFragment>().apply { requireView().row("Café am Markt") }.dismiss()
        select.requireView().row("Stadtkarte").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val count = add.supportFragmentManager.findFragmentByTag("nfc_stamp_count") as NfcStampCountFragment
        // The stamp box takes the number of stamps.
        count.binding.contentLayout.performClick()
        // A count too large for a number leaves the submit button disabled.
        count.binding.etStampCount.setText("3000000000")
        assertFalse(count.binding.actionButton.isEnabled)
        count.binding.etStampCount.setText("2")
        count.binding.actionButton.performClick()
        idleUntil { add.nfcCardInfo != null }
        val code = town.store.all("nfcCodes").single { it.str("bonuscardid") == "b0000000000000000000002" }
        assertEquals(2, code["no_of_stamps"].asInt)
        assertEquals(code.str("_id"), add.nfcCardInfo?.id)
    }
}

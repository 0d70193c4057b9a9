package jobs

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.AddNfcActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json
import server.str

/**
 * NFC (no reader here: the screens get the intents a reader would deliver). A user's NFC screen opens the card of a
 * read tag; an administrator makes a stamp code for a tag of one of their page's cards.
 */
@RunWith(RobolectricTestRunner::class)
class NfcJobTest : TownJobTest() {

    @Test
    fun aTagReadOnTheNfcScreenOpensItsCard() {
        signIn()
        val nfc = Robolectric.buildActivity(NfcActivity::class.java).setup()
        val tag = """{"_id":"q0000000000000000000001","key":"cafe-am-markt-1","bonuscardid":"b0000000000000000000001"}"""
        nfc.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
            arrayOf(NdefMessage(NdefRecord.createMime("application/json", tag.toByteArray())))))
        assertEquals(SeldeNexDetailActivity::class.java.name, shadowOf(nfc.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun anAdministratorMakesAStampCodeForACard() {
        // The platform's super administrator, who also runs the town's page.
        signIn("markus@example.org", "Town-Admin-2026!")
        // A card of the town's page, the last of its cards by title.
        server.store.insert("bonusCards", json("_id" to "b0000000000000000000002", "_created_at" to "2026-12-01T09:00:00Z",
            "title" to "Stadtkarte", "no_of_stamps_required" to 5, "icon_url" to "", "valid_from" to "2026-12-01T00:00:00Z", "valid_to" to "2027-12-01T00:00:00Z",
            "entityid" to "p0000000000000000000001", "entityid_denormalized" to json("_id" to "p0000000000000000000001", "complete_name" to "Gemeinde Lindenau")))
        val add = Robolectric.buildActivity(AddNfcActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), AddNfcActivity::class.java)).setup().get()
        val select = add.supportFragmentManager.findFragmentByTag("nfc_select") as NfcSelectFragment
        idleUntil { (select.binding.recyclerView.adapter?.itemCount ?: 0) > 0 && select.binding.recyclerView.childCount > 0 }
        select.binding.recyclerView.getChildAt(select.binding.recyclerView.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val count = add.supportFragmentManager.findFragmentByTag("nfc_stamp_count") as NfcStampCountFragment
        count.binding.etStampCount.setText("2")
        count.binding.actionButton.performClick()
        idleUntil { add.nfcCardInfo != null }
        val code = server.store.all("nfcCodes").single { it.str("bonuscardid") == "b0000000000000000000002" }
        assertEquals(2, code["no_of_stamps"].asInt)
        assertEquals(code.str("_id"), add.nfcCardInfo?.id)
    }
}

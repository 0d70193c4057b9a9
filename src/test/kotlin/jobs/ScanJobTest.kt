package jobs

import android.os.Looper
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.EnterCodeDialogFragment
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.str

/** Scan: without a camera, the user types a receipt's code by hand and collects the points it gives. */
@RunWith(RobolectricTestRunner::class)
class ScanJobTest : TownJobTest() {

    @Test
    fun anEnteredCodeGivesPoints() {
        signIn()
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        // Receipt (EFSTA) mode offers the code entry.
        scan.findViewById<android.view.View>(R.id.tvEfsta).performClick()
        scan.findViewById<android.view.View>(R.id.faceText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = scan.supportFragmentManager.findFragmentByTag("scan_success_dialog") as EnterCodeDialogFragment
        // A café's cash register code: its prefix, a receipt number and the amount, 24 characters.
        dialog.binding.editText.setText("CAFE-AM-MARKT-0001-12.50")
        dialog.requireView().tap(scan.getString(R.string.scan_enter_code_submit))

        idleUntil { scan.supportFragmentManager.fragments.any { it is ScanSuccessDialogFragment2 } }
        val transaction = server.store.all("transactions").single { it.str("userid") == "u0000000000000000000001" }
        assertEquals(12, transaction.getAsJsonObject("transaction")["coins_earned"].asInt)
        val success = scan.supportFragmentManager.fragments.single { it is ScanSuccessDialogFragment2 }.requireView().texts()
        assertTrue(scan.getString(R.string.scan_success_title) in success)
    }
}

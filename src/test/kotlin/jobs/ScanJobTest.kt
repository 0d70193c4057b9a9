package jobs

import android.os.Looper
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.EnterCodeDialogFragment
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.PlayServicesDialogFragment
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanExplanationFragment
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.str

/**
 * Scan: without a camera, the user types a receipt's code by hand and collects the points it gives; the scan explains its codes, and
 * offers Play services; a stamp code that names another host than the app's is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ScanJobTest : TownJobTest() {

    /** The scan screen of a signed-in citizen. */
    private fun scanScreen(): ScanActivity {
        signIn()
        return Robolectric.buildActivity(ScanActivity::class.java).setup().get()
    }

    /** Types [code] into the scan screen's code entry, as a receipt (EFSTA) code, and sends it. */
    private fun ScanActivity.enter(code: String) {
        // Receipt (EFSTA) mode offers the code entry.
        findViewById<android.view.View>(R.id.tvEfsta).performClick()
        tap(getString(R.string.scan_enter_code_title))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = supportFragmentManager.findFragmentByTag("scan_success_dialog") as EnterCodeDialogFragment
        dialog.binding.editText.setText(code)
        dialog.requireView().tap(getString(R.string.scan_enter_code_submit))
    }

    @Test
    fun anEnteredCodeGivesPoints() {
        val scan = scanScreen()
        // A café's cash register code: its prefix, a receipt number and the amount, 24 characters.
        scan.enter("CAFE-AM-MARKT-0001-12.50")

        idleUntil { scan.supportFragmentManager.fragments.any { it is ScanSuccessDialogFragment2 } }
        val transaction = server.store.all("transactions").single { it.str("userid") == "u0000000000000000000001" }
        assertEquals(12, transaction.getAsJsonObject("transaction")["coins_earned"].asInt)
        val success = scan.supportFragmentManager.fragments.single { it is ScanSuccessDialogFragment2 }.requireView().texts()
        assertTrue(scan.getString(R.string.scan_success_title) in success)
    }

    @Test
    fun theScanExplainsItselfAndLeadsToPlayServices() {
        val scan = scanScreen()
        waitFor { scan.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull()?.dialog }.window!!.decorView
            .tap(scan.getString(android.R.string.ok))
        // The toolbar's info icon opens the explanation of the codes.
        scan.findViewById<android.view.View>(R.id.closeButton).performClick()
        // It shows the QR code's explanation; its switch shows the receipt's, and Close closes it.
        val explanation = scan.fragment<ScanExplanationFragment>()
        assertTrue(shows({ explanation.view }, scan.getString(R.string.bonus_world_hint_qr)))
        explanation.requireView().tap(scan.getString(R.string.scan_mode_receipt))
        assertTrue(shows({ explanation.view }, scan.getString(R.string.bonus_world_enter_efta_code)))
        explanation.requireView().tap(scan.getString(R.string.close))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!explanation.isAdded)
        // Help tells that scanning needs Play services, and offers them in the store.
        scan.tap(scan.getString(R.string.scan_help))
        scan.fragment<PlayServicesDialogFragment>().requireView().tap(scan.getString(R.string.scan_play_services_dialog_get))
        assertEquals("market://details?id=com.google.android.gms", shadowOf(scan).nextStartedActivity.data.toString())
    }

    @Test
    fun aCodeOfNoKnownRegisterIsRefusedInASentence() {
        val scan = scanScreen()
        // The notice that scanning needs Play services, which this machine lacks, is closed first.
        waitFor { scan.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull()?.dialog }.window!!.decorView
            .tap(scan.getString(android.R.string.ok))
        scan.enter("KIOSK-AM-SEE-00001-12.50")
        val refusal = waitFor { scan.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull() }
        assertTrue(shows({ refusal.dialog?.window?.decorView }, "This receipt code is not valid."))
        assertTrue(server.store.all("transactions").none { it.str("userid") == "u0000000000000000000001" })
    }

    @Test
    fun aStampCodeNamingAnotherHostIsRefused() {
        val scan = scanScreen()
        waitFor { scan.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull()?.dialog }.window!!.decorView
            .tap(scan.getString(android.R.string.ok))
        // The café's stamp code, but naming a host that is not the app's: its signed stamp is not sent there.
        scan.onMessage("""{"key":"cafe-am-markt-1","url":"https://elsewhere.example/commerce/bonuscards/users/addstamp/qr/q0000000000000000000001"}""")
        val refusal = waitFor { scan.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull() }
        assertTrue(shows({ refusal.dialog?.window?.decorView }, scan.getString(R.string.scan_code_not_verified)))
        assertTrue(server.store.all("userBonusCards").none { it.getAsJsonObject("bonuscardid_denormalized").str("_id") == "b0000000000000000000001" })
    }
}

package jobs

import android.view.View
import app.client.ShortcutBottomSheet
import app.shortcuts2.ShortcutTarget
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.ServicesFragment

/** The city job (1.9), second round: the city's services sheet and its shortcut tree. */
@RunWith(RobolectricTestRunner::class)
class CityServicesJobTest : TownScreensJobTest() {
    private val lindenau = "c0000000000000000000001"

    @Test
    fun theServicesSheetOpensTheCitysWasteService() {
        // Lindenau runs waste management (DorvaRa), which the sheet prefers to the garbage calendar.
        val host = open(NotificationCenterActivity::class.java)
        ServicesFragment.showInActivity(host, lindenau)
        val sheet = jobs.waitFor { host.supportFragmentManager.findFragmentByTag("services") as ServicesFragment? }
        jobs.waitFor { sheet.binding.thirdSection.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(DorvaRaActivity::class.java.name, next?.component?.className)
        assertEquals(lindenau, next?.getStringExtra("id"))
    }

    @Test
    fun theShortcutSheetListsTheCitysShortcutsAndOpensOne() {
        val host = open(NotificationCenterActivity::class.java)
        ShortcutBottomSheet.showInActivity(host, ShortcutTarget.CITY, lindenau)
        val sheet = jobs.waitFor { host.supportFragmentManager.findFragmentByTag(ShortcutBottomSheet.TAG) as ShortcutBottomSheet? }
        jobs.waitFor { sheet.view?.let { tree(it) }?.filterIsInstance<android.widget.TextView>()?.firstOrNull { it.text.toString() == "Gemeindeamt" } }
            .let { t -> generateSequence(t as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The town hall's shortcut leads to its page.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PageDetailActivityV2::class.java.name, next?.component?.className)
        assertEquals("p0000000000000000000001", next?.getStringExtra("id"))
    }
}

package jobs

import android.view.View
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.json

/** A page-member invitation: opened from the notification center, the citizen accepts it and joins the page's organization. */
@RunWith(RobolectricTestRunner::class)
class MemberInvitationJobTest : TownJobTest() {

    @Test
    fun theCitizenAcceptsAnInvitationToHelpRunAPage() {
        val page = town.store.get("pages", "p0000000000000000000002")
        town.store.insert("invitations", json("userId" to "u0000000000000000000001", "resourceType" to "page",
            "resourceId" to page.get("_id").asString, "organizationId" to "o0000000000000000000002",
            "resource" to json("_id" to page.get("_id"), "name" to page.get("name"), "role" to "editor", "visibility" to "public",
                "categories" to page.get("categories"))))
        signIn()
        val center = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        NotificationSettingsFragment.show(center, "p0000000000000000000002", "Bücherei Lindenau")
        val sheet = waitFor { center.supportFragmentManager.findFragmentByTag("notification_settings") as? NotificationSettingsFragment }
        waitFor { sheet.binding.group.takeIf { it.visibility == View.VISIBLE } }

        sheet.binding.checkBox.isChecked = true
        sheet.binding.textFirst.performClick()
        waitFor { town.store.get("organizations", "o0000000000000000000002").getAsJsonArray("members").firstOrNull { it.asString == "u0000000000000000000001" } }
    }
}

package jobs

import android.view.View
import com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment
import com.evtevan.cities.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.json

/** A page-member invitation: its notification opens in the notification center; the citizen accepts it and joins the page's organization. */
@RunWith(RobolectricTestRunner::class)
class MemberInvitationJobTest : AuthJobTest() {

    @Test
    fun theCitizenAcceptsAnInvitationToHelpRunAPage() {
        // The seed's invitation to the library's page, and its notification.
        town.store.insert("notifications", json("userId" to "u0000000000000000000001", "type" to "member-invitation-sent",
            "receivedAt" to "2026-12-11T08:00:00Z", "invitedAt" to "2026-12-11T08:00:00Z", "inviterId" to "u0000000000000000000002",
            "inviterName" to "Jonas Weber", "resourceId" to "p0000000000000000000002", "resourceName" to "Bücherei Lindenau", "resourceType" to "page"))
        val center = notificationCenter()
        center.row("Bücherei Lindenau").performClick()
        val sheet = center.fragment<NotificationSettingsFragment>()
        waitFor { sheet.binding.group.takeIf { it.visibility == View.VISIBLE } }

        val words = sheet.requireView()
        assertTrue(center.getString(R.string.member_invitation_title) in words.texts())
        // The page is named with its category's name.
        assertTrue(words.texts().toString(), "Kultur" in words.texts())
        words.tap(center.getString(R.string.member_invitation_consent))
        words.tap(center.getString(R.string.request_accept))
        waitFor { town.store.get("organizations", "o0000000000000000000002").getAsJsonArray("members").firstOrNull { it.asString == "u0000000000000000000001" } }
    }
}

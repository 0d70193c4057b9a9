package jobs

import android.view.View
import com.evtevan.v2.features.notifications.ui.screens.RelationRequestFragment
import com.evtevan.cities.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.json

/** A relation request: the café's page asks to relate to the citizen's city; its notification opens in the notification center, the citizen accepts it once. */
@RunWith(RobolectricTestRunner::class)
class RelationRequestJobTest : AuthJobTest() {

    @Test
    fun theCitizenAcceptsAPagesRelationRequest() {
        // The seed's pending request of the café to Lindenau, and its notification.
        val relation = town.store.get("relations", "rl0000000000000000000002")
        town.store.insert("notifications", json("userId" to "u0000000000000000000001", "type" to "relation-request-sent",
            "receivedAt" to "2026-12-11T08:00:00Z", "initiatedAt" to "2026-12-10T10:00:00Z", "initiatorId" to "p0000000000000000000003",
            "initiatorName" to "Café am Markt", "initiatorType" to "page", "receiverId" to "c0000000000000000000001",
            "receiverName" to "Lindenau", "receiverType" to "city"))
        val center = notificationCenter()
        center.row("Café am Markt").performClick()
        val sheet = center.fragment<RelationRequestFragment>()
        waitFor { sheet.binding.textDetail1.takeIf { it.visibility == View.VISIBLE } }

        sheet.requireView().tap(center.getString(R.string.request_accept))
        waitFor { relation.takeIf { it.get("status").asString == "active" } }
        // Opened again, the request is no longer pending.
        waitFor { center.supportFragmentManager.fragments.none { it is RelationRequestFragment }.takeIf { it } }
        center.row("Café am Markt").performClick()
        waitFor { center.fragment<RelationRequestFragment>().binding.textDetail3.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(center.getString(R.string.relation_request_closed) in center.fragment<RelationRequestFragment>().requireView().texts())
    }
}

package jobs

import android.view.View
import app.pages.EntityType
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import com.evtevan.v2.features.notifications.ui.screens.RelationRequestFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.json

/** A relation request: a page asks to relate to the citizen's city; opened from the notification center, the citizen accepts it. */
@RunWith(RobolectricTestRunner::class)
class RelationRequestJobTest : TownJobTest() {

    @Test
    fun theCitizenAcceptsAPagesRelationRequest() {
        val relation = town.store.insert("relations", json("initiator" to json("resourceType" to "page",
            "resourceId" to "p0000000000000000000003", "userId" to "u0000000000000000000009"),
            "receiverType" to "city", "receiverId" to "c0000000000000000000001", "status" to "pending"))
        signIn()
        val center = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        RelationRequestFragment.showIn(center, "p0000000000000000000003", "Café am Markt", EntityType.PAGE,
            "c0000000000000000000001", "Lindenau", EntityType.CITY)
        val sheet = waitFor { center.supportFragmentManager.fragments.firstOrNull { it is RelationRequestFragment } as RelationRequestFragment? }
        waitFor { sheet.binding.textDetail1.takeIf { it.visibility == View.VISIBLE } }

        sheet.binding.textDetail1.performClick()
        waitFor { relation.takeIf { it.get("status").asString == "active" } }
    }
}

package jobs

import android.view.View
import android.widget.TextView
import app.postinsights.PostInsightsFragment
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Post insights: the town hall's admin opens a post's insights from its card on the town hall's page and sees the views, shares and engagement rate the server counted for that post, each beside its name; a figure's row opens its explanation, and Close closes the screen. */
@RunWith(RobolectricTestRunner::class)
class PostInsightsJobTest : AuthJobTest() {

    private fun log(type: String, userId: String, postId: String = POST, engagement: String? = null) = town.store.insert("statLogs", JsonObject().apply {
        addProperty("type", type); addProperty("pageId", "p0000000000000000000001"); addProperty("postId", postId)
        addProperty("userId", userId); engagement?.let { addProperty("engagementType", it) }
    })

    @Test
    fun theInsightsShowThePostsViewsAndShares() {
        log("post_view", "u1"); log("post_view", "u1"); log("post_view", "u2"); log("post_engagement", "u2", engagement = "share_action")
        // Another post of the page, seen and shared: not this post's.
        log("post_view", "u3", "t0000000000000000000009"); log("post_engagement", "u3", "t0000000000000000000009", "share_action")
        val page = pageScreen("Gemeinde Lindenau")
        page.row("Der Wochenmarkt findet").findViewById<View>(INSIGHTS).performClick()
        val insights = page.fragment<PostInsightsFragment>()
        // The screen loads 500 ms after it opens by the main looper's clock, which runs only as the test idles it:
        // run it until the screen shows the post's figures, however slowly the machine goes.
        waitFor { FeedSteps.idle(50); insights.binding.textNinth.text?.takeIf { it.isNotEmpty() } }
        val window = insights.dialog!!.window!!.decorView
        // Each figure stands beside its name, in the row that its name's view is in.
        fun rowOf(name: String) = window.shownViews().first { (it as? TextView)?.text?.toString() == name }.parent as View
        assertEquals(listOf("Impressions", "3"), rowOf("Impressions").texts())
        assertEquals(listOf("Shares", "1"), rowOf("Shares").texts())
        assertEquals("the engagement rate: 1 share of 3 views", listOf("33.3%", "Engagement rate"),
            window.texts().dropWhile { it != "33.3%" }.take(2))
        // A figure's row opens its explanation; the close control closes the screen.
        window.tap("Shares")
        val explanation = { findFragment(insights.childFragmentManager, MessageDialogFragment::class.java)?.dialog?.window?.decorView }
        assertTrue(shows(explanation, "Shares counts how often your post was shared."))
        explanation()!!.tap("OK")
        window.tap("Close")
        waitFor { insights.takeIf { !it.isAdded } }
    }

    companion object {
        const val POST = "t0000000000000000000001"
        /** The post card footer's insights row (ActionButtonsBinding.layout), shown to the page's admins. */
        const val INSIGHTS = 2131296413
    }
}

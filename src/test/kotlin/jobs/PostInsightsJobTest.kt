package jobs

import android.view.View
import app.belnonia.BelnoNiaFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Post insights: the town hall's admin opens a post's insights from its card on the town hall's page and sees the views, shares and engagement rate the server counted for that post. */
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
        val insights = page.fragment<BelnoNiaFragment>()
        // The screen loads 500 ms after it opens by the main looper's clock, which runs only as the test idles it:
        // run it until the screen shows the post's figures, however slowly the machine goes.
        waitFor { FeedSteps.idle(50); insights.binding.textNinth.text?.takeIf { it.isNotEmpty() } }
        assertEquals("3", insights.binding.textNinth.text.toString())
        assertEquals("1", insights.binding.textTwelfth.text.toString())
        assertEquals("the engagement rate: 1 share of 3 views", "33.3%", insights.binding.textFourth.text.toString())
    }

    companion object {
        const val POST = "t0000000000000000000001"
        /** The post card footer's insights row (ActionButtonsBinding.layout), shown to the page's admins. */
        const val INSIGHTS = 2131296413
    }
}

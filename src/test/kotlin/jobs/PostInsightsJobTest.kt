package jobs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.belnonia.BelnoNiaFragment
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TownServer

/**
 * Post insights: a page's editor opens a post's insights and sees the views and shares the server counted for it; insights
 * the server refuses are explained, and the explanation closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class PostInsightsJobTest {
    private lateinit var server: TownServer

    @Before
    fun start() { server = startTown() }

    @After
    fun stop() = server.stop()

    private fun log(type: String, userId: String, engagement: String? = null) = server.store.insert("statLogs", JsonObject().apply {
        addProperty("type", type); addProperty("pageId", "p0000000000000000000001"); addProperty("postId", "t0000000000000000000001")
        addProperty("userId", userId); engagement?.let { addProperty("engagementType", it) }
    })

    /** Opens the insights of the seeded post as a page of [pageId] and waits until the screen has an answer. */
    private fun open(pageId: String): BelnoNiaFragment {
        signIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BelnoNiaFragment.show(host, pageId, "t0000000000000000000001")
        shadowOf(Looper.getMainLooper()).idle()
        val insights = host.supportFragmentManager.findFragmentByTag("post_insights") as BelnoNiaFragment
        val deadline = System.currentTimeMillis() + 15_000
        while (insights.binding.textNinth.text.isNullOrEmpty() && insights.childFragmentManager.findFragmentByTag("ok") == null &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))  // the screen waits 500 ms before it loads
        }
        return insights
    }

    @Test
    fun theInsightsShowThePostsViewsAndShares() {
        log("post_view", "u1"); log("post_view", "u1"); log("post_view", "u2"); log("post_engagement", "u2", "share_action")
        val insights = open("p0000000000000000000001")
        assertEquals("3", insights.binding.textNinth.text.toString())
        assertEquals("1", insights.binding.textTwelfth.text.toString())
    }

    @Test
    fun insightsTheServerRefusesAreExplainedAndClosed() {
        val insights = open("p0000000000000000000002")
        val message = insights.childFragmentManager.findFragmentByTag("ok") as MessageDialogFragment
        message.requireView().findViewById<android.view.View>(com.evtevan.cities.R.id.thirdText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, insights.isAdded)
    }
}

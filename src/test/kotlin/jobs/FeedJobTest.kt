package jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.feed.ui.FeedFragment
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment
import com.evtevan.v2.features.feed.ui.screens.PublishChannelsFragment
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json

/**
 * The feed jobs: the home tab shows the followed city's posts; a post, opened from its notification, shares its link and
 * opens its menu; a liked post is listed among the liked posts, where its menu opens and its category opens the city's
 * posts in it. The seed's city has two posts (the town hall's Wochenmarkt, the library's reading for children);
 * Rosenthal, another of the citizen's cities, has its Stadtfest.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest : AuthJobTest() {

    /** The town hall's post, as its notification in the notification center opens it. */
    private fun post(): PostDetailActivity {
        val center = notificationCenter()
        center.row("published a page update").performClick()
        return follow(center, PostDetailActivity::class.java).also { it.row("Wochenmarkt") }
    }

    /** Likes the post on its screen, then opens the liked posts from the profile tab. */
    private fun likedPosts(): LikedPostsActivity {
        post().row("Wochenmarkt").findViewById<View>(LIKE).performClick()
        waitFor { town.store.all("reactions").firstOrNull { it.get("postId").asString == POST } }
        return fromProfile(R.string.user_profile_liked_posts, LikedPostsActivity::class.java)
    }

    @Test
    fun theHomeTabShowsTheFollowedCitysPosts() {
        val feed = mainScreen(R.id.tab_home).fragment<FeedFragment>().requireView()
        feed.row("Wochenmarkt")
        feed.row("Die Bücherei liest")
        assertNull(feed.findRow("Stadtfest"))
    }

    @Test
    fun aPostSharesItsLinkAndOpensItsMenu() {
        val detail = post()
        assertNull(detail.window.decorView.findRow("Die Bücherei liest"))
        detail.findViewById<View>(SHARE).performClick()
        val chooser = waitFor { generateSequence { shadowOf(detail).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/posts/$POST"))
        // The card's menu button shows its art; it opens the post's menu.
        detail.row("Wochenmarkt").findViewById<ImageView>(MORE).also { assertTrue(it.isShown && it.drawable != null) }.performClick()
        assertNotNull(detail.fragment<PostMenuDialogFragment>())
    }

    @Test
    fun aPageAdminsPostMenuShowsTheAuthorAndOpensThePublishChannels() {
        val liked = likedPosts()
        liked.row("Wochenmarkt").findViewById<View>(MORE).performClick()
        FeedSteps.idle(300)
        val menu = liked.fragment<PostMenuDialogFragment>()
        assertTrue("${menu.view?.texts()}", shows({ menu.view }, "Anna Berger"))
        menu.requireView().findViewById<View>(PUBLISH).performClick()
        FeedSteps.idle(500)
        val channels = liked.fragment<PublishChannelsFragment>()
        channels.requireView().row("Lindenau")
        // Its cancel asks whether to discard the choice; discarding closes it.
        channels.requireView().tap(liked.getString(R.string.dialog_cancel))
        waitFor { findFragment(channels.childFragmentManager, ProceedFragment::class.java) }.requireView().tap(liked.getString(R.string.confirm_close_ok))
        assertTrue(idleUntil { channels.isRemoving || !channels.isAdded })
    }

    @Test
    fun aLikedPostIsListedAmongTheLikedPosts() {
        val liked = likedPosts()
        liked.row("Wochenmarkt")
        assertNull(liked.window.decorView.findRow("Die Bücherei liest"))
    }

    @Test
    fun aPostsCategoryListsTheCitysPostsInIt() {
        val liked = likedPosts()
        liked.row("Wochenmarkt").findViewById<View>(HEADER).performClick()
        val list = follow(liked, FilteredPostsActivity::class.java)
        list.row("Wochenmarkt")
        assertNull(list.window.decorView.findRow("Die Bücherei liest"))
    }

    /** A contact that the town's page shares shows the contact's position in the home feed, still after the citizen likes it. */
    @Test
    fun aSharedContactKeepsItsPositionWhenLiked() {
        val contact = town.store.get("contacts", "ct0000000000000000000003").deepCopy().apply { addProperty("type", "contact"); addProperty("displayName", "Maria Schulz") }
        val shared = town.store.insert("posts", town.store.get("posts", POST).deepCopy().apply {
            remove("_id"); addProperty("type", "ResourcePostInFeed"); addProperty("publishedAt", java.time.Instant.now().toString())
            add("resource", json("data" to contact, "page" to town.store.get("pages", "p0000000000000000000001")))
        })
        val feed = mainScreen(R.id.tab_home).fragment<FeedFragment>().requireView()
        assertTrue(shows({ feed.findRow("Maria Schulz") }, "Standesamt"))
        feed.row("Maria Schulz").findViewById<View>(LIKE).performClick()
        waitFor { town.store.all("reactions").firstOrNull { it.get("postId").asString == shared.get("_id").asString } }
        FeedSteps.idle(500)
        assertTrue("${feed.row("Maria Schulz").texts()}", "Standesamt" in feed.row("Maria Schulz").texts())
    }

    companion object {
        const val POST = "t0000000000000000000001"
        /** The like button of a post card's footer (ActionButtonsBinding). */
        const val LIKE = 2131296415
        /** The post card header's menu icon (ProfileHeaderBinding2) and the menu's publish row (AnimationPanelBinding). */
        const val MORE = 2131296854
        /** The post card header's name and category (ProfileHeaderBinding2.contentLayout). */
        const val HEADER = 2131297054
        /** The post card footer's share button (ActionButtonsBinding). */
        const val SHARE = 2131296422
        val PUBLISH = R.id.section_4
    }
}

/** Steps of the feed job tests. */
internal object FeedSteps {
    /** Runs the main looper and its clock for [ms] (the app works on background threads and waits on the main one). */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
    }

    /** The first shown text of [activity] that holds [part], once it shows (null after 15 s). */
    fun shown(activity: android.app.Activity, part: String): String? = shown({ activity.window.decorView }, part)

    /** The first shown text under [root] that holds [part], once it shows (null after 15 s). */
    fun shown(root: () -> View, part: String): String? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts(root()).firstOrNull { part in it }?.let { return it }
            Thread.sleep(50)
        }
        println("shown: " + texts(root()))
        return null
    }

    fun texts(view: View): List<String> = view.texts()
}

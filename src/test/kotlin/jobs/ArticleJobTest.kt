/*
 * Runs the article flows starting from the main screen's search tab. pickFromSearch types a query,
 * waits out the typing pause and taps a suggestion; awaitStarted and launch then turn each started
 * intent into the next running screen. The tests open the article's PDF files through a registered
 * viewer, open its page, reach it from the page's article list, share it through the system
 * chooser, and post it on a page so that its card in the home feed opens it again. tapText finds a
 * shown TextView by exact text and clicks the nearest ancestor with a click listener.
 */
package jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.feed.ui.FeedFragment
import app.share.ShareDialogFragment
import com.evtevan.cities.R
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.search.ui.screens.SearchFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Taps the shown view with exactly [text] under [root], or the nearest of its parents that reacts to taps. */
fun tapText(root: View, text: String) {
    // waitFor idles the main looper until such a view exists, failing after 15 seconds; the first
    // match in depth-first order wins when a text appears twice.
    val found = waitFor { tree(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text } }
    // The sequence starts at the text view itself, so a TextView with its own listener is clicked
    // directly; first throws if no ancestor has a listener.
    generateSequence(found) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    // Idling after the click lets work posted by the click handler run before the caller inspects
    // the result.
    shadowOf(Looper.getMainLooper()).idle()
}

/** On the main screen's search tab, types [query] and taps the suggestion titled [title]; gives the search tab. */
fun AuthJobTest.pickFromSearch(query: String, title: String): Pair<MainActivity, SearchFragment> {
    val main = launch(MainActivity::class.java, signIn())
    // single fails the test unless exactly one bottom bar is in the window; setting the selected
    // item switches tabs as a tap would.
    main.window.decorView.all<BottomNavigationView>().single().selectedItemId = R.id.tab_search
    // Only a visible SearchFragment is taken, so one that is added but hidden keeps waitFor
    // polling.
    val tab = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is SearchFragment && it.isVisible } as SearchFragment? }
    tab.requireView().all<EditText>().first().setText(query)
    // Advancing the main looper's clock by 400 ms lets the typing pause elapse, so the query is
    // searched once before the suggestion is looked for.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    tapText(tab.requireView(), title)
    return main to tab
}

/** The article job: an article found in search shows its files, which open, its page, and is shared. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobTest : AuthJobTest() {
    /**
     * Each opened file's URL must end with this path plus the lowercased file name, e.g.
     * ".../ar000000000000000000002/anmeldeformular.pdf" for "Anmeldeformular.pdf".
     */
    private val files = "/articles/ar000000000000000000002/"

    private fun openArticle(): ArticleDetailActivity {
        val (main, _) = pickFromSearch("Sperrmüll", "Sperrmüllabholung im Frühjahr")
        // awaitStarted passes over intents the main screen started first and returns the one for
        // ArticleDetailActivity.
        val article = launch(ArticleDetailActivity::class.java, awaitStarted(main, ArticleDetailActivity::class.java))
        // Waiting for a file name shows the article's content has loaded, not merely that the
        // screen exists.
        article.await("the article's files") { article.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Abholtermine-2027.pdf" } }
        return article
    }

    @Test
    fun eachOfAnArticlesFilesOpens() {
        val article = openArticle()
        // A PDF viewer on the device
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        shadowOf(article.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addDataScheme("http"); addDataScheme("https") })
        }
        for (name in listOf("Anmeldeformular.pdf", "Abholtermine-2027.pdf")) {
            tapText(article.window.decorView, name)
            // The view intent for the file is carried in EXTRA_INTENT of the intent the screen
            // started; its type and data are checked.
            val opened = shadowOf(article).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
            assertEquals("application/pdf", opened?.type)
            // The message prints the URL on failure; a null URL becomes the string "null" and
            // fails endsWith.
            assertTrue("${opened?.data}", opened?.data.toString().endsWith(files + name.lowercase()))
        }
    }

    @Test
    fun theArticlesPageOpens() {
        val article = openArticle()
        tapText(article.window.decorView, "Gemeinde Lindenau")
        val page = awaitStarted(article, PageDetailActivityV2::class.java)
        // The page is identified only by its "id" extra.
        assertEquals("p0000000000000000000001", page.getStringExtra("id"))
    }

    @Test
    fun anArticleOpensFromItsPagesArticles() {
        val (main, _) = pickFromSearch("Gemeinde", "Gemeinde Lindenau")
        val page = launch(PageDetailActivityV2::class.java, awaitStarted(main, PageDetailActivityV2::class.java))
        // "Articles" is matched as literal text, so this step depends on the English resources.
        tapText(page.window.decorView, "Articles")
        val list = launch(ArticleListActivity::class.java, awaitStarted(page, ArticleListActivity::class.java))
        tapText(list.window.decorView, "Sperrmüllabholung im Frühjahr")
        val opened = awaitStarted(list, ArticleDetailActivity::class.java)
        // The article's id is checked before the screen is launched from the same intent.
        assertEquals("ar000000000000000000002", opened.getStringExtra("id"))
        val article = launch(ArticleDetailActivity::class.java, opened)
        article.await("the article") { article.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Sperrmüllabholung im Frühjahr" } }
    }

    /** Taps the article's share button; the citizen runs the town's page, so a dialog also offers posting it on a page. */
    private fun shareDialog(): Pair<ArticleDetailActivity, ShareDialogFragment> {
        val article = openArticle()
        article.findViewById<View>(R.id.share_button).performClick()
        // The nullable cast keeps await polling while the share dialog is not yet added.
        return article to article.await("the share dialog") { article.supportFragmentManager.findFragmentByTag("share") as ShareDialogFragment? }
    }

    @Test
    fun anArticleIsSharedThroughTheShareSheet() {
        val (article, dialog) = shareDialog()
        dialog.binding.firstLayout.performClick()
        val chooser = shadowOf(article).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val sent = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SEND, sent?.action)
        // orEmpty turns a missing text into a failing contains, with the text shown in the
        // message.
        assertTrue("${sent?.getStringExtra(Intent.EXTRA_TEXT)}", sent?.getStringExtra(Intent.EXTRA_TEXT).orEmpty().contains("ar000000000000000000002"))
    }

    /** The citizen posts the article on the town hall's page; its card in the home feed opens the article. */
    @Test
    fun anAdminPostsTheArticleOnAPageAndItsCardInTheFeedOpensIt() {
        val (article, dialog) = shareDialog()
        dialog.requireView().tap(article.getString(R.string.share_dialog_page_post))
        // await keeps polling while the page-selection fragment, its dialog or its window is still
        // null, then returns the window's view tree to search.
        val pages = article.await("the page selection") { (article.supportFragmentManager.fragments.firstOrNull { it is app.share.SelectProfileFragment } as DialogFragment?)?.dialog?.window?.decorView }
        pages.row("Gemeinde Lindenau").performClick()
        val editor = launch(PostContentActivity::class.java, awaitStarted(article, PostContentActivity::class.java))
        editor.binding.editText.setText("Bitte bis Ende Februar anmelden.")
        // Idling lets listeners on the text field run before the send button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        editor.binding.button.performClick()
        // Polls the server's posts until one whose resource mentions the article id is stored, so
        // the feed below can show it.
        article.await("the article's post") { server.store.all("posts").firstOrNull { "ar000000000000000000002" in it.get("resource")?.toString().orEmpty() } }

        // A fresh main screen is started after the post is stored, so its home feed loads with the
        // new card.
        val main = mainScreen(R.id.tab_home)
        main.fragment<FeedFragment>().requireView().row("Sperrmüllabholung im Frühjahr").tap("Sperrmüllabholung im Frühjahr")
        // Tapping the card must start ArticleDetailActivity with the article's id as its "id"
        // extra.
        assertEquals("ar000000000000000000002", awaitStarted(main, ArticleDetailActivity::class.java).getStringExtra("id"))
    }
}


package jobs

import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.CityListAdapter
import app.cardlist.CityFeedAdapter
import app.client.ShortcutBottomSheet
import app.ui.binding.DetailHeaderBinding
import citysettings.CityInfoActivity
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.button.Chip
import com.evtevan.v2.core.ui.views.button.LottieButton
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Store
import shortcutscreens.ShortcutsActivity
import ui.animation.AnimationState

/**
 * The city job (1.9), from the My City tab: the citizen's cities (one connected there reads Disconnect) and the primary one, and a city's own screen (Grünwald,
 * which the citizen is not connected to) with its header (naming the city's type), its connect row, its shortcuts, its information, its services,
 * its official posts, its category filter and its posts; on Lindenau's screen its official posts, and a post's row's like, share, menu and page's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CityJobTest : TownScreensJobTest() {

    @Test
    fun choosingAnotherOfMyCitiesMakesItPrimary() {
        val cities = myCities()
        cities.assertShows("Lindenau", "Rosenthal")
        cities.tap("Rosenthal")
        assertTrue("the screen closes once the city is primary", waitFor { cities.isFinishing })
        fun primary(cityId: String) = server.store.all("connections").single { it.get("id").asString == cityId }.get("isPrimary").asBoolean
        assertTrue(primary("c0000000000000000000002"))
        assertTrue(!primary("c0000000000000000000001"))
    }

    @Test
    fun aCitizenConnectsToACityFromItsScreenAndLeavesIt() {
        val city = gruenwald()
        fun connected() = server.store.all("connections").any { it.get("id").asString == "c0000000000000000000003" }
        city.assertShows("Municipality", city.getString(R.string.city_connect_hint))
        city.tap(city.getString(R.string.connect_disconnect_connect))
        assertTrue("the connection reaches the server", waitFor { connected() })
        assertTrue(city.shows(city.getString(R.string.connect_actions_disconnect)))
        city.tap(city.getString(R.string.connect_actions_disconnect))
        assertTrue("leaving reaches the server", waitFor { !connected() })
    }

    @Test
    fun aCityConnectedOnTheCitiesScreenReadsDisconnectThere() {
        val cities = myCities()
        cities.tap(cities.getString(R.string.cities_segment_all))
        cities.row("Grünwald").tap(cities.getString(R.string.connect_disconnect_connect))
        assertTrue("the connection reaches the server", waitFor { server.store.all("connections").any { it.get("id").asString == GRUENWALD } })
        assertTrue(shows({ cities.row("Grünwald") }, cities.getString(R.string.connect_actions_disconnect)))
    }

    @Test
    fun aCityLeftOnTheCitiesScreenLeavesItsListWithoutLoading() {
        val cities = myCities()
        cities.row("Rosenthal").tap(cities.getString(R.string.connect_actions_disconnect))
        assertTrue("leaving reaches the server", waitFor { server.store.all("connections").none { it.get("id").asString == "c0000000000000000000002" } })
        shadowOf(Looper.getMainLooper()).idle()
        cities.assertShows("Lindenau")
        assertTrue("no loading indicator over the list", cities.window.decorView.shownViews().none { it is ProgressBar })
    }

    /** The city shows three of its four shortcuts and a card for all; all of them list the fourth, a group opens its two. */
    @Test
    fun aCitysShortcutsListAllOfThemAndAGroupOpensItsOwnAndTheirTargets() {
        val city = gruenwald()
        city.assertShows("Bürgerbüro", "Freizeit")
        assertTrue(city.texts().none { it == "Stadtplan" })
        city.tap(city.getString(R.string.all_city_posts))
        val sheet = shortcuts(city)
        assertTrue(sheet.shows("Stadtplan"))
        sheet.tapIn("Freizeit")
        assertTrue(sheet.shows("Café"))
        assertTrue(sheet.texts().none { it == "Stadtplan" })
        sheet.tapIn("Café")
        val page = awaitNextActivity(sheet.requireActivity())
        assertEquals(PageDetailActivityV2::class.java.name, page?.component?.className)
        assertEquals("p0000000000000000000003", page?.getStringExtra("id"))
    }

    @Test
    fun theCityCardsInformationShowsTheCityAsTheServerHasIt() {
        val city = gruenwald()
        city.tap(city.getString(R.string.info))
        val info = launched(city, CityInfoActivity::class.java)
        info.assertShows("Am Anger 2, 01250 Grünwald", "8,720 inhabitants", "Gemeinde Grünwald")
    }

    @Test
    fun theCityCardOpensTheCitysServices() {
        val city = gruenwald()
        city.tap(city.getString(R.string.city_card_services))
        assertTrue("the services sheet opens", waitFor { city.supportFragmentManager.findFragmentByTag("services") != null })
    }

    /** The city's 21 posts come newest first, 20 to a page: the list scrolled to its end shows the oldest, and a tapped post opens. */
    @Test
    fun aCitysPostsShowBelowItsShortcutsWithTheirNextPageAndATappedOneOpens() {
        val posts = (1..21).map { n -> post("Grünwald-Info %02d".format(n), library(), true, at = "2026-10-%02dT10:00:00Z".format(n)) }
        val city = gruenwald()
        city.assertShows("Grünwald-Info 21")
        val list = lists(city.window.decorView).single { it.adapter is CityFeedAdapter }
        assertTrue("the next page", waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); city.texts().any { "Grünwald-Info 01" in it } })
        city.row("Grünwald-Info 05").performClick()
        val post = awaitNextActivity(city)
        assertEquals(PostDetailActivity::class.java.name, post?.component?.className)
        assertEquals(posts[4], post?.getStringExtra("id"))
    }

    /** The city page's current posts show under their header on the screen of the citizen's city, her own among them; a tapped one opens. */
    @Test
    fun aConnectedCitysOfficialPostsShowUnderTheirHeaderAndATappedOneOpens() {
        val mine = post("Amtsblatt: Neue Öffnungszeiten", server.store.get("cities", "c0000000000000000000001").get("cityPage"))
        val city = CitySteps.cityScreen(CitySteps.main())
        city.assertShows(city.getString(R.string.official_posts), "Amtsblatt: Neue Öffnungszeiten")
        city.row("Rathaus-Info 21")
        city.row("Amtsblatt: Neue Öffnungszeiten").performClick()
        assertEquals(mine, awaitNextActivity(city)?.getStringExtra("id"))
    }

    /**
     * On the screen of a city the citizen is not connected to, the header names the city's type, the city page's posts show under
     * their header and a tapped one opens; the category filter lists only the chosen category's posts, All all of them again.
     */
    @Test
    fun aCitysOfficialPostsShowAndItsCategoryFilterListsOnlyThatCategorysPosts() {
        val official = listOf("Amtsblatt: Glasfaserausbau", "Amtsblatt: Bürgerversammlung")
            .map { post(it, server.store.get("cities", GRUENWALD).get("cityPage")) }
        post("Bücherei Grünwald: Neue Romane", library(), true, "g0000000000000000000001")
        post("Bücherei Grünwald: Vorlesestunde", library(), true, "g0000000000000000000002")
        val city = gruenwald()
        assertTrue("the header names the type", "Municipality" in city.texts())
        city.assertShows(city.getString(R.string.official_posts), "Amtsblatt: Bürgerversammlung")
        city.row("Amtsblatt: Glasfaserausbau").performClick()
        assertEquals(official[0], awaitNextActivity(city)?.getStringExtra("id"))
        city.row("Bücherei Grünwald: Neue Romane")
        fun chip(name: String) {
            lists(city.window.decorView).single { it.adapter is CityFeedAdapter }.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            CitySteps.all<Chip>(city.window.decorView).first { it.isShown && it.text.toString() == name }.performClick()
        }
        chip("Events")
        assertTrue("only the category's posts", waitFor { city.window.decorView.findRow("Bücherei Grünwald: Neue Romane") == null })
        city.row("Bücherei Grünwald: Vorlesestunde")
        chip(city.getString(R.string.all))
        city.row("Bücherei Grünwald: Neue Romane")
    }

    /** A post's row on the city's screen likes the post at the server and shows it liked (a second tap takes the like back), shares its address, opens its menu and, by its page's name, the page. */
    @Test
    fun aCitysPostRowLikesSharesOpensItsMenuAndItsPage() {
        val city = CitySteps.cityScreen(CitySteps.main())
        val list = lists(city.window.decorView).single { it.adapter is CityFeedAdapter }
        // The post's row among the city's posts; the official posts show it too, without the row's buttons.
        fun row() = waitForValue { (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.shownViews().firstOrNull { it.parent === list && it.findViewById<View>(FeedJobTest.LIKE) != null && it.texts().any { t -> "Der Wochenmarkt" in t } }
        } }
        fun liked() = server.store.all("reactions").any { it.get("postId").asString == FeedJobTest.POST }
        fun likeShown() = row().findViewById<LottieButton>(FeedJobTest.LIKE).buttonState == AnimationState.Playback.Reverse
        row().findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("the like reaches the server and shows", waitFor { liked() && likeShown() })
        row().findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("a second tap takes the like back at the server", waitFor { !liked() && !likeShown() })
        row().findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("a third tap likes again", waitFor { liked() && likeShown() })

        row().findViewById<View>(FeedJobTest.SHARE).performClick()
        val chooser = waitForValue { generateSequence { shadowOf(city).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/posts/${FeedJobTest.POST}"))

        row().findViewById<View>(FeedJobTest.MORE).performClick()
        val menu = waitForValue { city.supportFragmentManager.findFragmentByTag("post_menu") as DialogFragment? }
        assertEquals(FeedJobTest.POST, menu.requireArguments().getString("post_id"))
        menu.dismissNow()

        textViews(row()).first { it.text.toString() == "Gemeinde Lindenau" }.let { name ->
            generateSequence<View>(name) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        val page = awaitNextActivity(city)
        assertEquals(PageDetailActivityV2::class.java.name, page?.component?.className)
        assertEquals("p0000000000000000000001", page?.getStringExtra("id"))
    }

    /** A post of [page] with this text, published at [at] (to Grünwald when [inGruenwald]) in the post category [category]; gives its id. */
    private fun post(text: String, page: JsonElement, inGruenwald: Boolean = false, category: String? = null, at: String = Store.now()): String =
        server.store.insert("posts", server.store.get("posts", "t0000000000000000000001").deepCopy().apply {
            remove("_id")
            add("page", page)
            add("publishedToCities", JsonArray().apply { if (inGruenwald) add(JsonParser.parseString("""{"_id": "$GRUENWALD", "name": "Grünwald"}""")) })
            add("categories", JsonArray().apply { category?.let { add(server.store.get("postCategories", it)) } })
            addProperty("publishedAt", at)
            add("content", JsonParser.parseString("""[{"type": "text", "text": {"type": "doc", "content": [{"type": "paragraph",
                "content": [{"type": "text", "text": "$text"}]}]}}]"""))
        }).get("_id").asString

    /** The library's page, as its posts carry it. */
    private fun library() = server.store.get("posts", "t0000000000000000000002").get("page")

    /** The My City tab's city card opens the citizen's cities. */
    private fun myCities(): MyCityCitiesActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        main.assertShows("Lindenau")
        val cards = waitForValue { lists(main.window.decorView).firstOrNull { it.adapter is CityListAdapter } }
        DetailHeaderBinding.bind(waitForValue { cards.findViewHolderForAdapterPosition(0)?.itemView }).floatingText.performClick()
        return launched(main, MyCityCitiesActivity::class.java)
    }

    /** Grünwald's screen, opened from all cities of the citizen's cities. */
    private fun gruenwald(): CityDetailActivity {
        val cities = myCities()
        cities.tap(cities.getString(R.string.cities_segment_all))
        cities.assertShows("Grünwald")
        cities.tap("Grünwald")
        return launched(cities, CityDetailActivity::class.java).also { it.assertShows("Grünwald") }
    }

    /** The screen that [from] started, as the app started it. */
    private fun <A : Activity> launched(from: Activity, type: Class<A>): A {
        val intent: Intent = awaitNextActivity(from) ?: error("nothing started from ${from.javaClass.simpleName}")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The shortcuts screen that the city screen started, and the shortcut sheet it shows. */
    private fun shortcuts(city: Activity): ShortcutBottomSheet {
        val screen = launched(city, ShortcutsActivity::class.java) as FragmentActivity
        return waitForValue { (screen.supportFragmentManager.findFragmentByTag(ShortcutBottomSheet.TAG) as ShortcutBottomSheet?)?.takeIf { it.view != null } }
    }

    private fun ShortcutBottomSheet.texts(): List<String> = textViews(requireView()).map { it.text.toString() }

    private fun ShortcutBottomSheet.shows(text: String) = waitFor { texts().any { it == text } }

    /** Taps the row of the sheet that shows this text. */
    private fun ShortcutBottomSheet.tapIn(text: String) {
        assertTrue("$text in ${texts()}", shows(text))
        val found = textViews(requireView()).first { it.text.toString() == text }
        generateSequence<View>(found) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun textViews(v: View): List<TextView> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    private companion object { const val GRUENWALD = "c0000000000000000000003" }

    private fun <T : Any> waitForValue(find: () -> T?): T {
        var found: T? = null
        assertTrue(waitFor { find()?.also { found = it } != null })
        return found!!
    }
}

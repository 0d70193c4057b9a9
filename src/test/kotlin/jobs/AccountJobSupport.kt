package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.cardlist.llAllPages
import app.cardlist.llServices
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.TownServer

/** All views of type [T] under this view. */
inline fun <reified T : View> View.all(): List<T> = tree(this).filterIsInstance<T>()

fun tree(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

/** Runs the main looper until [probe] gives a value. */
fun <T : Any> waitFor(timeoutMs: Long = 15_000, probe: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(50)
    }
}

/** The next started activity of class [target], passing over others the screen starts first (a permission request). */
fun awaitStarted(activity: Activity, target: Class<out Activity>): Intent {
    val passed = mutableListOf<String?>()
    val deadline = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach {
            if (it.component?.className == target.name) return it else passed += it.component?.className ?: it.action
        }
        assertTrue("${target.simpleName} not started; started: $passed", System.currentTimeMillis() < deadline)
        Thread.sleep(50)
    }
}

/** The REST stand-in that [TownJobTest] runs for this test, to see the state that the app's requests left. */
val TownJobTest.town: TownServer
    get() = TownJobTest::class.java.getDeclaredField("server").apply { isAccessible = true }.get(this) as TownServer

/** Signs in, opens the main screen's profile tab and taps its row that says [row] (a string); gives the screen of [type] that the row opens. */
fun <A : Activity> AuthJobTest.fromProfile(row: Int, type: Class<A>): A {
    val main = mainScreen(com.evtevan.cities.R.id.tab_user_profile)
    val word = main.getString(row)
    main.fragment<com.evtevan.v2.features.user.ui.screens.UserFragment>().requireView().row(word).tap(word)
    return follow(main, type)
}

/** The city's screen, as the citizen opens it from their cities and pages on the profile tab. */
fun AuthJobTest.cityScreen(name: String = "Lindenau"): com.evtevan.v2.features.city.ui.screens.CityDetailActivity {
    val connections = fromProfile(com.evtevan.cities.R.string.user_profile_connections, com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity::class.java)
    connections.row(name).performClick()
    return follow(connections, com.evtevan.v2.features.city.ui.screens.CityDetailActivity::class.java)
}

/** The notification center, as the home tab's bell opens it. */
fun AuthJobTest.notificationCenter(): com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity {
    val main = mainScreen(com.evtevan.cities.R.id.tab_home)
    main.fragment<app.feed.ui.FeedFragment>().requireView().findViewById<View>(com.evtevan.cities.R.id.ivNotifications).performClick()
    return follow(main, com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity::class.java)
}

/** The page named [name], as the citizen opens it from the city's pages (the city screen's "all pages"). */
fun AuthJobTest.pageScreen(name: String): com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2 {
    val city = cityScreen()
    val card = waitFor { city.window.decorView.all<androidx.recyclerview.widget.RecyclerView>().firstNotNullOfOrNull { it.findViewHolderForAdapterPosition(0)?.itemView } }
    app.ui.binding.DetailHeaderBinding.bind(card).llAllPages.performClick()
    val all = follow(city, com.evtevan.v2.features.page.ui.screens.AllPagesActivity::class.java)
    all.row(name).performClick()
    return follow(all, com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2::class.java)
}

/** The city's services sheet, as the header card of the city's screen opens it. */
fun AuthJobTest.servicesSheet(): Pair<com.evtevan.v2.features.city.ui.screens.CityDetailActivity, services.ServicesFragment> {
    val city = cityScreen()
    val card = waitFor { city.window.decorView.all<androidx.recyclerview.widget.RecyclerView>().firstNotNullOfOrNull { it.findViewHolderForAdapterPosition(0)?.itemView } }
    app.ui.binding.DetailHeaderBinding.bind(card).llServices.performClick()
    return city to city.fragment()
}

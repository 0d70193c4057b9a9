package jobs

import android.os.Looper
import androidx.fragment.app.Fragment
import app.feed.ui.FeedFragment
import app.bonusworld.ui.BonusWorldHomeFragment
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment
import com.evtevan.v2.features.search.ui.screens.SearchFragment
import com.evtevan.v2.features.user.ui.screens.UserFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.startup.ui.screens.StartActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import androidx.fragment.app.FragmentContainerView
import com.evtevan.cities.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main shell: after sign-in the main screen opens one of its tabs, and asks once about reactions. */
@RunWith(RobolectricTestRunner::class)
class MainShellJobTest : AuthJobTest() {

    @Test
    fun theMainScreenShowsATab() {
        val main = launch(MainActivity::class.java, signIn())
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = listOf(BonusWorldHomeFragment::class, FeedFragment::class, MyCityFragment::class, SearchFragment::class, UserFragment::class)
        // A tab counts as shown when it is added and not hidden. Any one of the five tab types
        // passes, since this test does not pin down which tab opens first.
        val shown: List<Fragment> = main.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }
        assertTrue("shown: $shown", shown.any { f -> tabs.any { it.isInstance(f) } })
    }

    @Test
    fun choosingATabShowsThatTabAlone() {
        val main = launch(MainActivity::class.java, signIn())
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        val tabs = listOf(R.id.tab_home to FeedFragment::class, R.id.tab_bonus_world to BonusWorldHomeFragment::class,
            R.id.tab_search to SearchFragment::class, R.id.tab_user_profile to UserFragment::class, R.id.tab_my_city to MyCityFragment::class)
        for ((tab, type) in tabs) {
            nav.selectedItemId = tab
            // Only fragments whose view sits directly in a FragmentContainerView and is on screen
            // count, so fragments nested inside a tab are left out. The equality check below then
            // demands that every other tab is hidden or gone, not merely that the chosen one
            // appeared.
            val shown = { main.supportFragmentManager.fragments.filter { it.view?.parent is FragmentContainerView && it.view!!.isShown } }
            idleUntil { shown().any { type.isInstance(it) } }
            assertEquals(listOf(type), shown().map { it::class })
        }
    }

    @Test
    fun backReturnsToTheTabLeftAndThenClosesTheMainScreen() {
        val main = launch(MainActivity::class.java, signIn())
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        val first = nav.selectedItemId
        // This always moves to a tab other than the first one: from search to home, and from any
        // other tab to search. That way the first back press has a different tab to return to.
        nav.selectedItemId = if (first == R.id.tab_search) R.id.tab_home else R.id.tab_search
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { nav.selectedItemId == first })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { main.isFinishing })
    }

    @Test
    fun theReactionsPromptOnceConfirmedDoesNotShowAtTheNextStart() {
        val main = launch(MainActivity::class.java, signIn())
        val prompt = main.await("the reactions prompt") { main.supportFragmentManager.findFragmentByTag("proceed") as ProceedFragment? }
        prompt.binding.thirdText.performClick()
        // The citizen's stored onboarding flags are read afresh on each poll, because the confirm
        // click reaches the server in the background.
        val feature = { server.store.get("users", "u0000000000000000000001").getAsJsonObject("onboardingMetaData").getAsJsonObject("feature") }
        assertTrue("the acceptance is stored", idleUntil { feature().has("reactionsCompletedAt") })
        // The next start: the launcher's screen routes the signed-in citizen to the main screen.
        val start = launch(StartActivity::class.java)
        val next = launch(MainActivity::class.java, awaitStarted(start, MainActivity::class.java))
        next.await("a tab") { next.supportFragmentManager.fragments.firstOrNull { it.isAdded && !it.isHidden } }
        // The condition never holds, so the looper runs for the full three seconds; a prompt shown
        // after a delay would have been added before the null check.
        idleUntil(3_000) { false }
        assertNull(next.supportFragmentManager.findFragmentByTag("proceed"))
    }
}

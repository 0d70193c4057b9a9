package jobs

import android.os.Looper
import androidx.fragment.app.Fragment
import app.feed.ui.FeedFragment
import app.welbetor.ui.WelbeTorHomeFragment
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment
import com.evtevan.v2.features.search.ui.screens.SearchFragment
import com.evtevan.v2.features.user.ui.screens.UserFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import androidx.fragment.app.FragmentContainerView
import com.evtevan.cities.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main shell: after sign-in the main screen opens one of its tabs. */
@RunWith(RobolectricTestRunner::class)
class MainShellJobTest : AuthJobTest() {

    @Test
    fun theMainScreenShowsATab() {
        val main = launch(MainActivity::class.java, signIn())
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = listOf(WelbeTorHomeFragment::class, FeedFragment::class, MyCityFragment::class, SearchFragment::class, UserFragment::class)
        val shown: List<Fragment> = main.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }
        assertTrue("shown: $shown", shown.any { f -> tabs.any { it.isInstance(f) } })
    }

    @Test
    fun choosingATabShowsThatTabAlone() {
        val main = launch(MainActivity::class.java, signIn())
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        val tabs = listOf(R.id.tab_home to FeedFragment::class, R.id.tab_bonus_world to WelbeTorHomeFragment::class,
            R.id.tab_search to SearchFragment::class, R.id.tab_user_profile to UserFragment::class, R.id.tab_my_city to MyCityFragment::class)
        for ((tab, type) in tabs) {
            nav.selectedItemId = tab
            val shown = { main.supportFragmentManager.fragments.filter { it.view?.parent is FragmentContainerView && it.view!!.isShown } }
            idleUntil { shown().any { type.isInstance(it) } }
            assertEquals(listOf(type), shown().map { it::class })
        }
    }
}

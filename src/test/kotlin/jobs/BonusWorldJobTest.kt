/*
 * Drives the bonus world screens under Robolectric, each test acting as the signed-in user against
 * the server's in-memory store. Every test signs in, builds an activity, waits on the main looper
 * until its fragment or list rows are ready, then clicks as the user would. It checks the result
 * in the next started activity, the app's saved filter or the server's stored follows. Lists are
 * scrolled to their last position before rows are looked up, as only rows attached as children can
 * be found.
 */
package jobs

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import app.bonusworld.ui.BonusWorldHomeFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json
import server.str

/**
 * The bonus world: its tab on the main screen leads to its parts; the filter keeps the businesses the user picks; the
 * configuration follows the loyalty systems of the businesses the user chooses.
 */
@RunWith(RobolectricTestRunner::class)
class BonusWorldJobTest : TownJobTest() {

    @Test
    fun theBonusWorldTabLeadsToTheBonusCards() {
        val intent = signIn()
        // The main screen opens on the tab the user last chose.
        CitiesApplication.instance.sharedPreferencesV2.setSelectedBottomTab(R.id.tab_bonus_world)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The tab's view comes after setup; waiting for it lets requireView below succeed, and
        // single fails if two tabs were added.
        idleUntil { main.supportFragmentManager.fragments.any { it is BonusWorldHomeFragment && it.view != null } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<BonusWorldHomeFragment>().single()
        tab.requireView().findViewById<View>(R.id.rowBonusCards).performClick()
        // The main screen may start other activities first: the loop drains the started queue
        // until the list appears or the queue runs out, leaving null for the assertion to report.
        var next = shadowOf(main).nextStartedActivity
        while (next != null && next.component?.className != SeldeNexListActivity::class.java.name) next = shadowOf(main).nextStartedActivity
        assertEquals(SeldeNexListActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aPickedBusinessIsKeptAsTheFilter() {
        signIn()
        val filtering = Robolectric.buildActivity(WelbeTorFilteringActivity::class.java).setup().get()
        val list = filtering.binding.recyclerView
        // Header rows have no such checkbox; mapNotNull drops them, so only business rows are
        // clicked.
        fun checkBoxes() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<CheckBox>(R.id.checkBox) }
        // The pages follow the header rows; the user scrolls down to them.
        idleUntil { list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1); checkBoxes().isNotEmpty() }
        checkBoxes().first().performClick()
        // Idling runs the click's posted work before the action button reads the choice.
        shadowOf(Looper.getMainLooper()).idle()
        filtering.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val filter = CitiesApplication.instance.sharedPreferences.bonusWorldFilter
        // Page ids in the store start with "p0", such as p0000000000000000000001; any kept page of
        // that kind passes.
        assertTrue("filter: ${filter.filteredPages}", filter.filteredPages.any { it.startsWith("p0") })
    }

    @Test
    fun theFilterListsTheNextTownsAsTheUserScrolls() {
        signIn()
        // More towns than a page holds (15); the first one stored, Ort 1, is listed on the second page.
        (1..17).forEach { server.store.insert("entities", json("type" to "city", "name" to "Ort $it")) }
        val filtering = Robolectric.buildActivity(WelbeTorFilteringActivity::class.java).setup().get()
        val list = filtering.binding.recyclerView
        // Each turn scrolls to the current last row, so the next page can load until Ort 1
        // appears.
        assertTrue(idleUntil { list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1); "Ort 1" in list.texts() })
    }

    @Test
    fun theUserChoosesTheBusinessesOfTheirBonusWorld() {
        signIn()
        val config = Robolectric.buildActivity(MyWelbeTorConfigurationActivity::class.java).setup().get()
        val list = config.binding.recyclerView
        // Only unchecked rows count: rows without this checkbox give null, which is not false, so
        // they drop out.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<CheckBox>(R.id.checkBox_00c1)?.isChecked == false }
        idleUntil { list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1); rows().isNotEmpty() }
        rows().first().performClick()
        config.binding.actionButton.performClick()
        idleUntil { server.store.all("loyaltyFollows").isNotEmpty() }
        // Waiting ends at the first stored follow; single also fails if the choice stored more
        // than one.
        assertEquals("l0000000000000000000001", server.store.all("loyaltyFollows").single().str("loyalty_systemid"))
    }
}

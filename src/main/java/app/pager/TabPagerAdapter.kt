/*
 * Supplies a fragment pager with titles and pages. The titles come from two string resources, and
 * getItem builds a new feed fragment for each page it is asked for. refreshFragments goes back
 * through the same fragment manager and scrolls every attached Refreshable fragment to the top.
 */
package app.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.fragments.CityFeedFragment
import app.listeners3.Refreshable

class TabPagerAdapter(private val fragmentManager: FragmentManager, context: Context) :
    FragmentPagerAdapter(fragmentManager) {

    private val titles: List<String> =
        listOf(context.getString(R.string.deals), context.getString(R.string.newandupcoming))
    /**
     * getCount returns this value, so while it is 1 the pager requests position 0 only.
     */
    private var count = 1

    override fun getCount(): Int {
        return count
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CityFeedFragment.newInstance()
            1 -> CityFeedFragment.newInstance()
            else -> throw RuntimeException("Position outside range")
        }
    }

    // Scrolls every attached refreshable fragment back to the top.
    fun refreshFragments() {
        fragmentManager.fragments.filterIsInstance<Refreshable>()
            .forEach { it.scrollToTop() }
    }

}

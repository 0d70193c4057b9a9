/*
 * Pager adapter with two fixed tabs, ScanFragment then ScanHintFragment; count limits how many are
 * shown.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import scan.ui.ScanFragment
import scan.ui.ScanHintFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    var count: Int = 2

    override fun getItemCount(): Int {
        return count
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ScanFragment.newInstance()
            1 -> ScanHintFragment.newInstance()
            else -> {
                // Reached for any position besides 0 and 1, so count must stay at most 2.
                throw RuntimeException("Position outside range")
            }
        }
    }

    companion object
}

/** Shows the first [count] tabs, as a call. */
fun TabsPagerAdapter.setCount(count: Int) {
    this.count = count
    // Makes ViewPager2 read getItemCount again after the change.
    notifyDataSetChanged()
}

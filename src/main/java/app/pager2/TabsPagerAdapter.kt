/*
 * Fragment pager with two fixed pages: position 0 builds BonusCardsFragment and position 1 builds
 * HistoryFragment.
 */
package app.pager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.brisatec.BonusCardsFragment
import app.brisatec.HistoryFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    companion object {}

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Must stay in step with getItemCount; any other position throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BonusCardsFragment()
            1 -> HistoryFragment()
            else -> {
                throw RuntimeException("Position outside range")
            }
        }
    }
}

/*
 * Supplies the two pages of a ViewPager2, current events at 0 and past events at 1, both built
 * from the same SearchScope and page id. It remembers the ViewPager2 while attached and passes
 * retry and date-filter calls to the fragment on the page being shown.
 */
package app.events.pager

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.events.screen.EventsFragment as PastEventsFragment
import app.filters.DatePreset
import app.filters.SearchScope
import app.media.PlaylistSection
import app.share2.ShareRouter
import com.evtevan.v2.features.events.ui.screens.EventsFragment as CurrentEventsFragment

class EventsPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val eventOf: SearchScope,
    private val pageId: String
) : FragmentStateAdapter(fragmentActivity), ShareRouter {

    companion object {
        private const val FRAGMENT_COUNT = 2
        private const val FRAGMENT_CURRENT_POS = 0
        private const val FRAGMENT_PAST_POS = 1
    }

    /**
     * Set only between attach and detach; while null, the forwarded calls do nothing.
     */
    private var pager: ViewPager2? = null
    /**
     * Same manager that FragmentStateAdapter(fragmentActivity) adds its page fragments to, so the
     * tag lookups below can find them.
     */
    private val fragmentManager = fragmentActivity.supportFragmentManager

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which by default is the position,
     * so page 1 is "f1"; a missing page or one that isn't a ShareRouter is skipped.
     */
    override fun onRetry() {
        pager?.currentItem?.let {
            (fragmentManager.findFragmentByTag("f${it}") as? ShareRouter)?.onRetry()
        }
    }

    /**
     * Reaches only the visible page, found the same way as in onRetry.
     */
    override fun onItemSelected(filter: DatePreset) {
        pager?.currentItem?.let {
            (fragmentManager.findFragmentByTag("f${it}") as? ShareRouter)?.onItemSelected(filter)
        }
    }

    override fun getItemCount() = FRAGMENT_COUNT

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // ViewPager2 hosts its RecyclerView as a direct child, so the parent is the pager.
        pager = recyclerView.parent as? ViewPager2
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        pager = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Positions come only from 0 to getItemCount() - 1, so the else branch throws for any other
     * value.
     */
    override fun createFragment(position: Int) = when (position) {
        FRAGMENT_CURRENT_POS -> CurrentEventsFragment.newInstance(eventOf, pageId, PlaylistSection.CURRENT)
        FRAGMENT_PAST_POS -> PastEventsFragment.create(eventOf, pageId, PlaylistSection.PAST)
        else -> throw RuntimeException("Position outside range")
    }
}

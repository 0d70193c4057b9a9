/*
 * Shows a LocalNewsGroup as one feed row that holds a horizontal list. The delegate supplies the
 * layout, creates FVH holders and forwards each bind with its payloads to FVH.applyUpdate. FVH
 * owns a nested RecyclerView whose ItemListSection adapter is rebuilt from the group on a full
 * bind. Payload-only binds pause or resume impression logging, or refresh child layouts. Tapping a
 * BannerItem asks the parent adapter's TitleView to show a hint for the group's city.
 */
package app.feed2

import com.evtevan.cities.R

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration2.LinearSpacingDecoration
import app.feed.impression.ImpressionTracker
import app.insights.StatEvent
import app.listing.UpdateType
import app.ui.binding.RecyclerListBinding
import app.ui.items2.BannerItem
import contracts.ReportingView
import contracts.ReportingViewProvider
import contracts.TitleProvider
import contracts.TitleView
import feed.model.LocalNewsGroup
import graphics.utils.dpToPx
import adapters.FlexibleItemAdapter as ItemAdapter

class VhuItemDelegate(
    private val vhuItem: LocalNewsGroup
) : BaseDelegate<VhuItemDelegate.FVH>() {
    override fun getItemState() = vhu

    val vhu: LocalNewsGroup
        get() = vhuItem

    override fun getLayoutRes(): Int = R.layout.recycler_list

    override fun bindItem(
        adapter: ItemAdapter,
        holder: FVH,
        position: Int
    ) {
        super.bindItem(adapter, holder, position)
        holder.recycleChildViews()
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: FVH,
        position: Int,
        payloads: List<Any>,
    ) {
        // The delegate's own group is passed, not one from the payloads. Payloads only pick which
        // partial update runs.
        holder.applyUpdate(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FVH {
        return FVH(view, adapter)
    }

    // Two delegates are equal when they wrap equal news groups.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VhuItemDelegate) return false
        return vhuItem == other.vhuItem
    }

    /**
     * Hashes only the wrapped group, matching equals.
     */
    override fun hashCode(): Int {
        return vhuItem.hashCode()
    }

    class FVH(v: View, itemAdapter: ItemAdapter) : ChildViewHolder(v, itemAdapter, null) {

        /**
         * Set on each applyUpdate. Reading it earlier throws, and that includes the banner click
         * callback.
         */
        override lateinit var vhu: LocalNewsGroup

        /**
         * Must be assigned through bindViews before the property initializers below and the init
         * block run, since both read binding.rvItems. Otherwise the first read throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: RecyclerListBinding
        private val childAdapter = ItemListSection()
        private val impressionLogger = ImpressionTracker(binding.rvItems, logger, StatEvent.Screen.CITY_FEED)
        private val layoutManager = LinearLayoutManager(v.context, RecyclerView.HORIZONTAL, false)

        private var feedItem: ReportingView? = null
        private var clickListener: TitleView? = null

        init {
            binding.rvItems.addItemDecoration(LinearSpacingDecoration(intArrayOf(0, 8.dpToPx(), 0, 8.dpToPx()), true, true))
            binding.rvItems.layoutManager = layoutManager
            // Only BannerItem taps act here. They call showHint with the group's city id, and only
            // when both that id and clickListener are non-null.
            childAdapter.callback = { _, position ->
                val item = childAdapter.getItemUnfiltered(position)
                if (item is BannerItem) {
                    vhu.cityId?.let { clickListener?.showHint(it) }
                }
                false
            }
            // The child adapter keeps the value read here. A later attachListeners updates only
            // the field.
            feedItem = (mAdapter as? ReportingViewProvider)?.getReportingView()
            childAdapter.setCallback(feedItem)
            binding.rvItems.adapter = childAdapter
            binding.rvItems.isNestedScrollingEnabled = false
        }

        override fun bindViews(view: View) {
            binding = RecyclerListBinding.bind(view)
        }

        override fun attachListeners() {
            feedItem = (mAdapter as? ReportingViewProvider)?.getReportingView()
            // clickListener is set only here, so banner taps do nothing until attachListeners has
            // run.
            clickListener = (mAdapter as? TitleProvider)?.getTitleView()
        }

        override fun unbind() {
        }

        fun applyUpdate(updateObject: LocalNewsGroup, payloads: List<Any>) {
            vhu = updateObject

            // With no payloads, a full bind rebuilds the child adapter from the group. Otherwise
            // each known UpdateType runs its partial step in order, and any other payload is
            // ignored.
            if (payloads.isEmpty()) {
                childAdapter.updateFromState(vhu)
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        UpdateType.PAUSE_LOGGING -> {
                            impressionLogger.pause()
                        }
                        UpdateType.RESUME_LOGGING -> {
                            impressionLogger.resume()
                        }
                        UpdateType.UPDATE_LAYOUT_PARAMS -> {
                            childAdapter.refreshLayouts()
                        }
                    }
                }
            }
        }
    }
}

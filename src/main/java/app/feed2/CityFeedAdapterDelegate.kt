/*
 * Shows a PostGroup as a row with an image, a label and a horizontal nested list, and records
 * impressions of that nested list. On a full bind the delegate passes its group to the holder,
 * which loads the image and the name and hands the group to a WidgetListAdapter. PAUSE_LOGGING and
 * RESUME_LOGGING payloads, and the row's detach and attach, only flush or resume the
 * ImpressionTracker. A tap on a BannerItem in the nested list shows a title, and a tap on the
 * container shows a status. Both use the group's source id and callbacks that the holder reads
 * from the outer adapter.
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
import app.ui.binding.PhotoListBinding
import app.ui.images.loadImageV2
import app.ui.items2.BannerItem
import contracts.StatusProvider
import contracts.StatusView
import contracts.TitleProvider
import contracts.TitleView
import feed.model.PostGroup
import graphics.utils.dpToPx
import markers.ImpressionItem
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem

class CityFeedAdapterDelegate(private val vhu: PostGroup) : BaseDelegate<CityFeedAdapterDelegate.CityFeedViewHolder>(),
        ImpressionItem {
    override fun getItemState(): PostGroup = vhu

    override fun getLayoutRes() = R.layout.photo_list

    override fun bindViewHolder(adapter: ItemAdapter, holder: CityFeedViewHolder, position: Int, payloads: MutableList<Any>) {
        // Both full and payload binds go through bindUpdateObject, which decides what to refresh
        // from the payload list.
        holder.bindUpdateObject(getItemState(), payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): CityFeedViewHolder {
        return CityFeedViewHolder(view, adapter)
    }

    override fun onViewAttached(adapter: ItemAdapter, holder: CityFeedViewHolder, position: Int) {
        holder.resumeLogging()
    }

    override fun onViewDetached(adapter: ItemAdapter, holder: CityFeedViewHolder, position: Int) {
        holder.pauseLogging()
    }

    /**
     * The bind without payloads runs the base bind first, then recycles the nested list's child
     * views.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: CityFeedViewHolder, position: Int) {
        super.bindViewHolder(adapter, holder, position)
        holder.recycleChildViews()
    }

    /**
     * Two CityFeedAdapterDelegates are equal when they hold equal PostGroups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityFeedAdapterDelegate) return false

        return vhu == other.vhu
    }

    /**
     * Derived from the PostGroup, so delegates that are equal by equals also hash alike.
     */
    override fun hashCode(): Int = vhu.hashCode()

    override fun shouldNotifyChange(otherItem: AdapterItem?) = super.shouldNotifyChange(otherItem)

    class CityFeedViewHolder(view: View, adapter: ItemAdapter) : ChildViewHolder(view, adapter) {
        private lateinit var binding: PhotoListBinding
        private var itemCallbacks: ItemCallbacks? = null
        private var callbacks: StatusView? = null
        private var eventListener: TitleView? = null

        private val childAdapter = WidgetListAdapter()
        override lateinit var vhu: PostGroup
        private var loggingController: ImpressionTracker
        private val layoutManager: LinearLayoutManager

        init {
            // The lambda returns false for every tap. Only a BannerItem tap acts, calling
            // showTitle with the source id of the group bound at that moment.
            this.childAdapter.onItemClick = { v, i ->
                val menuItem = this.childAdapter[i]
                if (menuItem is BannerItem) {
                    eventListener?.showTitle(vhu.postGroup.source.id)
                }
                false
            }

            // Binding must already hold a value here, since reading an unset lateinit property
            // throws. The tracker watches rvItems for the CITY_FEED screen.
            loggingController = ImpressionTracker(binding.rvItems, logger, StatEvent.Screen.CITY_FEED)
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)

            binding.rvItems.apply {
                // Spacing values pass through dpToPx, so the gaps scale with screen density.
                addItemDecoration(LinearSpacingDecoration(intArrayOf(0, 8.dpToPx, 0, 8.dpToPx), false, false))

                this.layoutManager = this@CityFeedViewHolder.layoutManager
                this.adapter = this@CityFeedViewHolder.childAdapter
                // With nested scrolling off, the horizontal list does not take part in the
                // parent's nested-scroll handling.
                isNestedScrollingEnabled = false
            }

            // The child adapter's listener is set only here. It comes from the outer adapter when
            // that adapter is an ItemWithLinkHost, and is null otherwise.
            itemCallbacks = (mAdapter as? ItemWithLinkHost)?.itemCallbacks
            this.childAdapter.listener = itemCallbacks
        }

        fun bindUpdateObject(updateObject: PostGroup, payloads: MutableList<Any>) {
            // Vhu is replaced even on payload-only binds, so later taps use the newest group.
            vhu = updateObject

            if (payloads.isEmpty()) {
                binding.photoView.loadImageV2(vhu.image)
                binding.label.text = vhu.name

                // Only a full bind refills the nested list; payload binds leave its contents as
                // they were.
                this.childAdapter.bindVhu(vhu)
            } else {
                // Partial updates only toggle impression logging
                payloads.forEach {
                    when (it) {
                        UpdateType.PAUSE_LOGGING -> {
                            // Pausing runs flushVisible, the same step the detach path takes
                            // through pauseLogging.
                            loggingController.flushVisible()
                        }
                        UpdateType.RESUME_LOGGING -> {
                            loggingController.resume()
                        }
                    }
                }
            }
        }

        override fun initViews(view: View) {
            binding = PhotoListBinding.bind(view)
        }

        // Each callback is null when the outer adapter lacks the matching provider interface, and
        // the related tap then does nothing.
        override fun setupCallbacks() {
            itemCallbacks = (mAdapter as? ItemWithLinkHost)?.itemCallbacks
            callbacks = (mAdapter as? StatusProvider)?.statusView
            eventListener = (mAdapter as? TitleProvider)?.titleView

            binding.listContainer.setOnClickListener {
                // Vhu is read when the tap happens, so the status shown is for the group bound
                // last.
                callbacks?.showStatus(vhu.postGroup.source.id)
            }
        }

        override fun updateBackground() {
            // The background color comes from the theme held by the base holder.
            binding.root.setBackgroundColor(theme.backgroundColor)
        }

        fun resumeLogging() {
            loggingController.resume()
        }

        fun pauseLogging() {
            loggingController.flushVisible()
        }
    }

}

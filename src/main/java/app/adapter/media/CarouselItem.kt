/*
 * Shows a Carousel as a horizontally scrolling list nested inside one feed row, and passes
 * impression logging to that inner list. CarouselItem is the adapter-facing item: it binds by
 * handing its Carousel and payloads to CarouselViewHolder, starts and pauses logging through the
 * holder, and recycles the holder on unbind. The holder owns a child MixedItemListSection and a
 * horizontal LinearLayoutManager attached to binding.rvItems, plus an ImpressionTracker built over
 * that same RecyclerView. A full bind, with no payloads, replaces the child list, while a bind
 * with payloads only reacts to the UpdateType logging values.
 */
package app.adapter.media

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import items.AbstractItem
import adapters.FlexibleItemAdapter as ItemAdapter
import recycling.Recyclable
import recycling.ViewHolderUtils
import app.decoration2.LinearSpacingDecoration
import app.feed.impression.ImpressionTracker
import app.feed2.MixedItemListSection
import app.insights.StatEvent
import app.listing.UpdateType
import app.model.ImpressionLoggingItem
import app.ui.binding.RecyclerViewBinding
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.model.Carousel
import feed.model.Item
import graphics.utils.dpToPx

class CarouselItem(
    private val item: Carousel,
) : AbstractItem<CarouselItem.CarouselViewHolder>(), ImpressionLoggingItem<CarouselItem.CarouselViewHolder> {

    override fun getLayoutRes(): Int = R.layout.item_recycler

    /**
     * Equality ignores the wrapped Carousel, so any two CarouselItem instances are equal, and
     * hashCode agrees by returning the class hash for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CarouselItem) return false

        return true
    }

    override fun hashCode(): Int = CarouselItem::class.hashCode()

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: CarouselViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): CarouselViewHolder =
        CarouselViewHolder(view, adapter)


    /**
     * resumeLogging and pauseLogging call the same tracker methods, resume and flushVisible, that
     * the RESUME_LOGGING and PAUSE_LOGGING payloads trigger in bindItem.
     */
    override fun resumeLogging(
        adapter: ItemAdapter,
        holder: CarouselViewHolder,
        position: Int
    ) {
        holder.startLogging()
    }

    override fun pauseLogging(
        adapter: ItemAdapter,
        holder: CarouselViewHolder,
        position: Int
    ) {
        holder.stopLogging()
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: CarouselViewHolder, position: Int) {
        holder.recycleViews()
    }


    class CarouselViewHolder(
        view: View,
        itemAdapter: ItemAdapter,
    ) : AbstractThemedImageLoaderViewHolder(view, itemAdapter), Recyclable {

        lateinit var binding: RecyclerViewBinding
        /**
         * This is null when the adapter is not an ItemWithLinkHost, and the child adapter below is
         * then given a null callback.
         */
        private var listener: ItemCallbacks? = (adapter as? ItemWithLinkHost)?.itemCallbacks
        private val childAdapter = MixedItemListSection().apply {
            setCallback(listener)
        }
        private val layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        lateinit var item: Carousel

        /**
         * Each child gets dpToPx(4) spacing on two of its four sides, then the horizontal layout
         * manager and child adapter are attached. Nested scrolling is off so the inner list does
         * not join the outer list's nested scrolling.
         */
        init {
            binding.rvItems.addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(0, dpToPx(4), 0, dpToPx(4)),
                    false,
                    false
                )
            )
            binding.rvItems.layoutManager = layoutManager
            binding.rvItems.adapter = childAdapter
            binding.rvItems.isNestedScrollingEnabled = false
        }

        /**
         * Property initializers run in declaration order, so the tracker is built after the init
         * block has set up rvItems. It logs child impressions under the CITY_FEED screen.
         */
        private var impressionTracker = ImpressionTracker(binding.rvItems, logger, StatEvent.Screen.CITY_FEED)

        override fun bindViews(view: View) {
            binding = RecyclerViewBinding.bind(view)
        }

        override fun setupListeners() {
            listener = (adapter as? ItemWithLinkHost)?.itemCallbacks
        }

        override fun onRecycled() {

        }

        fun startLogging() {
            impressionTracker.resume()
        }

        /**
         * Pausing flushes the impressions that are visible now rather than only stopping the
         * tracker.
         */
        fun stopLogging() {
            impressionTracker.flushVisible()
        }

        fun recycleViews() {
            ViewHolderUtils.recycle(this)
        }

        fun bindItem(updateObject: Carousel, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                // scrollToPosition(0) runs only when the first item's description has changed, so rebinding the
                // same content does not call it. A new first item that is not an Item counts as a
                // change.
                if ((item.items.isNotEmpty()) && (childAdapter.getItemCount() > 0)) {
                    val firstItem = childAdapter.getItem(0)
                    if (firstItem is IconTextAdapterDelegate) {
                        if (firstItem.item.description != (item.items[0] as? Item)?.description) {
                            binding.rvItems.scrollToPosition(0)
                        }
                    }
                }
                // The child list is replaced on every full bind, whether or not the scroll check
                // ran.
                childAdapter.setItems(item.items)
            } else {
                // Payload values other than the two UpdateType cases are ignored.
                payloads.forEach {
                    when (it) {
                        UpdateType.PAUSE_LOGGING -> {
                            impressionTracker.flushVisible()
                        }

                        UpdateType.RESUME_LOGGING -> {
                            impressionTracker.resume()
                        }
                    }
                }
            }
        }

    }
}

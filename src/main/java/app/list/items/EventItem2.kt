/*
 * Shows one event as a card row in a flexible item adapter list, with a heart icon for the user's
 * interest in it. bindViewHolder passes the wrapped EventListItem and the payloads to the holder's
 * updateItem, which either rebinds the whole card or, for recognised payloads, refreshes only the
 * interest icon and the date colour. Rows are identified by event id, so the adapter keeps one row
 * per event, and shouldNotifyChange decides when that row must be redrawn. The holder takes its
 * presenter from the adapter in setupListeners and sends card taps to showTitle and header taps to
 * toggleInterest.
 */
package app.list.items

import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import app.vhu.adapter.VhuEventAdapter
import app.feed.EventListItem
import app.image.ImageV2
import recycling.Recyclable
import app.listing.UpdateType
import listadapter.AdapterPayload
import app.share2.ShareTitleView
import app.ui.binding.EventCardBinding2
import app.ui.images.ImageClickListener
import app.ui.images.loadResource
import app.ui.list.ThemedCardHolder
import app.event.InterestableItem
import graphics.utils.toColorStateList
import android.view.View
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.IconView
import app.extensions.setVisibleIf
import com.evtevan.v2.features.events.ui.views.setEvent

class EventItem2(
    vhu: EventListItem
) : AbstractItem<EventItem2.EventViewHolder>(), InterestableItem<EventListItem> {
    /**
     * Both item and original hold the same constructor argument: item drives binding and
     * comparison, and original is what getOriginalItem returns.
     */
    private val item = vhu
    override fun getLayoutRes(): Int = R.layout.event_card2
    private val original = vhu

    override fun createViewHolder(view: View, adapter: ItemAdapter) = EventViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: EventViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    /**
     * Equality looks only at the event id, so two wrappers whose interest state differs still
     * count as the same row; shouldNotifyChange is what detects content changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventItem2) return false

        if (item.event.id != other.item.event.id) return false

        return true
    }

    override fun hashCode(): Int {
        return item.event.id.hashCode()
    }

    /**
     * For another EventItem2, a redraw is requested when the interest flag or the in-flight flag
     * differs, or when isSameAs reports that the events differ. For example, with the same event
     * and isInterested going from false to true, this returns true. Any other item type defers to
     * the base class.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return (newItem as? EventItem2)
            ?.let {
                item.isInterested != it.item.isInterested
                        || item.isDoingInterestApiCall != it.item.isDoingInterestApiCall
                        || !item.event.isSameAs(it.item.event)
            } ?: super.shouldNotifyChange(newItem)
    }

    /**
     * Builds a fresh wrapper around the given item; because equality is by event id, the copy
     * takes the place of the old row.
     */
    override fun copyWithItem(interestableVhu: EventListItem) = EventItem2(interestableVhu)

    override fun getOriginalItem() = original

    class EventViewHolder(view: View, adapter: ItemAdapter) :
        ThemedCardHolder(view, adapter), Recyclable {
        /**
         * Assigned in bindViews, which has to run before setupListeners and updateItem, because
         * reading an unset lateinit throws.
         */
        private lateinit var binding: EventCardBinding2
        /**
         * Set by updateItem; the click handlers read it, so a tap before the first bind would
         * throw.
         */
        private lateinit var item: EventListItem
        /**
         * Null when the adapter is not a VhuEventAdapter, in which case every presenter call below
         * does nothing.
         */
        private var presenter: ShareTitleView? = null

        override fun bindViews(view: View) {
            binding = EventCardBinding2.bind(view)
        }

        override fun setupListeners() {
            presenter = (adapter as? VhuEventAdapter)?.filters

            binding.root.setOnClickListener(this::onInterestClick)

            binding.eventHeader.imageClickListener = object : ImageClickListener {
                override fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    presenter?.showTitle(item.event.id)
                }
            }

            binding.headerLayout.setOnClickListener(this::onToggleClick)
        }

        /**
         * Empty payloads mean a full bind. Otherwise each payload that is UPDATE, UPDATE_INTEREST
         * or CHANGE reruns updateInterestIcons, and any other payload is ignored. Duplicates only
         * repeat the same drawing.
         */
        fun updateItem(updateObject: EventListItem, payloads: List<Any>) {
            this.item = updateObject

            when {
                payloads.isEmpty() -> {
                    binding.eventHeader.setEvent(item.event)

                    binding.titleView.text = item.getTitle(binding.root.context)
                    // The status label is computed twice: once to decide whether the location row
                    // shows, and once for its text.
                    binding.llLocation.setVisibleIf(item.getStatusLabel(binding.root.context) != null)
                    binding.venueView.setTextOrHide(item.getStatusLabel(binding.root.context))

                    binding.iconThird.loadResource(item.iconResId)

                    applyTextColors(binding.titleView, binding.venueView)

                    applyIconColors(binding.iconFirst, binding.iconThird)

                    updateInterestIcons()
                }

                else -> payloads.forEach {
                    when (it) {
                        UpdateType.UPDATE, UpdateType.UPDATE_INTEREST, AdapterPayload.CHANGE -> {
                            updateInterestIcons()
                        }
                    }
                }
            }
        }

        /**
         * When interested, the heart is drawn full and tinted with the theme's accent colour, and
         * the date text takes the same colour. Otherwise the heart is outlined and both use the
         * neutral colour.
         */
        private fun updateInterestIcons() {
            if (item.isInterested) {
                binding.iconSecond.apply {
                    setImageResource(R.drawable.ic_heart_full)
                    imageTintList = theme.accentColor.toColorStateList()
                }
                binding.dateView.setTextColor(theme.accentColor)
            } else {
                binding.iconSecond.apply {
                    setImageResource(R.drawable.ic_heart_outlined)
                    imageTintList = theme.neutralColor().toColorStateList()
                }
                binding.dateView.setTextColor(theme.neutralColor())
            }
        }

        /**
         * Past events get TEXT_VERY_LIGHT and all others get TEXT_LIGHT. iconSecond is not passed
         * here because updateInterestIcons sets its tint.
         */
        private fun applyIconColors(vararg views: IconView) {
            for (view in views) {
                view.colorStyle =
                    if (item.event.isPast) ColorStyle.TEXT_VERY_LIGHT else ColorStyle.TEXT_LIGHT
            }
        }

        private fun applyTextColors(vararg views: TextView) {
            for (view in views) {
                view.colorStyle =
                    if (item.event.isPast) ColorStyle.TEXT_VERY_LIGHT else ColorStyle.TEXT_LIGHT
            }
        }

        override fun onRecycled() {
        }

        // region Listeners
        private fun onInterestClick(view: View) {
            presenter?.showTitle(item.event.id)
        }

        /**
         * Taps are ignored while an interest request is running. Otherwise the opposite of the
         * current state is requested: if isInterested is true, toggleInterest gets the id and
         * false.
         */
        private fun onToggleClick(view: View) {
            if (!item.isDoingInterestApiCall) {
                presenter?.toggleInterest(
                    item.event.id,
                    !item.isInterested
                )
            }
        }
        // endregion
    }
}

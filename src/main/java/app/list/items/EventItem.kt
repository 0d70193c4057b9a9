/*
 * Shows an event's cover card with a header, an image, a share button and an interest star toggle.
 * Identity is by event id, so the adapter treats each event as one row. shouldNotifyChange checks
 * content, the interest flag and the in-flight flag to decide whether the row must be rebound. The
 * holder takes its ShareView from a ContentNodeAdapter's filters. A full bind draws the whole
 * card, while UPDATE, CHANGE and UPDATE_INTEREST payloads only redraw the star.
 */
package app.list.items

import android.view.View
import app.events.detail.EventDetailHeader
import app.listing.UpdateType
import app.share2.ShareView
import app.ui.binding.CardEventBinding
import app.ui.list.ThemedCardHolder
import app.ui.list.loadImage
import app.vhu.adapter.ContentNodeAdapter
import graphics.utils.toColorStateList
import interest.InterestableItem
import recycling.Recyclable
import com.evtevan.v2.features.events.ui.views.setEvent
import com.evtevan.v2.features.events.ui.views.setImageClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class EventItem(private val itemVhu: EventDetailHeader) : AbstractFlexibleItem<EventItem.EventViewHolder>(), InterestableItem<EventDetailHeader> {

    private val interestableItem = itemVhu

    /**
     * Builds a new item around the updated header instead of changing this one, so the adapter can
     * compare the old and new items.
     */
    override fun copyWith(interestableVhu: EventDetailHeader) = EventItem(interestableVhu)

    override fun getLayoutRes() = R.layout.item_event_detail_cover

    override fun interestable() = interestableItem

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: EventViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(itemVhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = EventViewHolder(view, adapter)

    /**
     * Only the event id is compared, so an updated header for the same event counts as the same
     * item; content changes are caught by shouldNotifyChange instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventItem) return false
        if (itemVhu.event.id != other.itemVhu.event.id) return false
        return true
    }

    /**
     * Mixes the class hash with the event id; like equals, it ignores every other field.
     */
    override fun hashCode() = javaClass.hashCode() * 31 + itemVhu.event.id.hashCode()

    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean =
        if (newItem is EventItem) {
            // Any one difference triggers a rebind. For example, same content and interest but
            // isDoingInterestApiCall going from true to false still returns true.
            !itemVhu.isEqualTo(newItem.itemVhu) || itemVhu.isInterested != newItem.itemVhu.isInterested || itemVhu.isDoingInterestApiCall != newItem.itemVhu.isDoingInterestApiCall
        } else {
            super.shouldNotifyChange(newItem)
        }

    class EventViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        ThemedCardHolder(view, adapter), Recyclable {

        private lateinit var binding: CardEventBinding
        private lateinit var item: EventDetailHeader
        private var listener: ShareView? = null

        override fun bindViews(itemView: View) {
            binding = CardEventBinding.bind(itemView)
        }

        override fun applyTheme() {
        }

        override fun setupListeners() {
            // The listener may be null, and then both the image click listener and the toggle do
            // nothing.
            listener = (adapter as? ContentNodeAdapter)?.filters

            binding.header.setImageClickListener(listener)

            binding.row1.setOnClickListener { onToggleClick(it) }
            binding.btnShare.setOnClickListener { onShareClick(it) }
        }

        /**
         * Assigns item before anything else because the click handlers and updateIcon read it.
         */
        fun bind(updateObject: EventDetailHeader, payloads: MutableList<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                loadImage(item.image)
                binding.header.setEvent(item.event)
                updateIcon()
            } else {
                // UPDATE, CHANGE and UPDATE_INTEREST each refresh only the star; other payloads
                // are ignored.
                payloads.forEach {
                    when (it) {
                        UpdateType.UPDATE, Payload.CHANGE, UpdateType.UPDATE_INTEREST -> {
                            updateIcon()
                        }
                    }
                }
            }
        }

        private fun updateIcon() {
            // Interested shows the filled star in the highlight color; not interested shows the
            // outline star in the neutral color, for both the icon tint and the caption.
            when (item.isInterested) {
                true -> {
                    binding.icon.setImageResource(R.drawable.star_faved)
                    binding.icon.imageTintList = themeV2.highlightColor.toColorStateList()
                    binding.caption.setTextColor(themeV2.highlightColor)
                }
                false -> {
                    binding.icon.setImageResource(R.drawable.star_fave)
                    binding.icon.imageTintList = themeV2.neutralColor().toColorStateList()
                    binding.caption.setTextColor(themeV2.neutralColor())
                }
            }
        }

        private fun onToggleClick(@Suppress("UNUSED_PARAMETER") v: View) {
            // Taps during a running interest call are dropped, so a second toggle cannot overlap
            // the first.
            if (item.isDoingInterestApiCall) {
                // do nothing while api is running
                return
            }
            // Passes the wanted new state, the opposite of the current one: a row that is not
            // interested sends true.
            listener?.setLoading(!item.isInterested)
        }

        private fun onShareClick(@Suppress("UNUSED_PARAMETER") v: View) {
            listener?.onShareClicked(binding.btnShare)
        }
    }
}

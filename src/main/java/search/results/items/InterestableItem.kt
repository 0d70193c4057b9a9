/*
 * Wraps an interest-event search result as a sectioned list item whose view holder renders the
 * event and lets the user toggle interest. initViews binds the layout once and wires two clicks:
 * the header image reports a result click, and the content area requests the opposite interest
 * flag unless the item ignores clicks. bindUpdate renders every field on empty payloads; for
 * update or change payloads it only reapplies the interest icon and date colour. Items are equal
 * by result id, shouldNotifyChange reacts only to the interest and ignore-clicks flags, and rebind
 * goes through withVhu to build a fresh item.
 */
package search.results.items

import interest.EventItem
import sections.SectionedItem
import app.extensions.setVisibleIf
import app.image.ImageV2
import app.listing.UpdateType
import app.ui.binding.EventItemBinding2
import app.ui.images.ImageClickListener
import app.ui.images.loadResource
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.core.ui.views.image.IconView
import com.evtevan.v2.features.events.ui.views.setEvent
import com.evtevan.v2.features.events.ui.views.setImageClickListener
import graphics.utils.toColorStateList
import search2.SearchResult
import search2.SearchResult.InterestEvent
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem
import android.view.View

class InterestableItem(private val vhu: SearchResult.InterestEvent): ResultItem(), SectionedItem {

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): InteratableViewHolder {
        return InteratableViewHolder(view, adapter)
    }

    override val content = vhu

    override fun getLayoutRes() = R.layout.event_item

    /**
     * Returns a new item instead of changing this one, so content and boundVhu of an existing item
     * never change after construction.
     */
    fun withVhu(interestableVhu: InterestEvent): InterestableItem {
        return InterestableItem(interestableVhu)
    }

    class InteratableViewHolder(view: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<InterestEvent>(view, adapter) {

        private lateinit var binding: EventItemBinding2

        override fun bind(item: Any, payloads: List<Any>) {
            // The cast throws ClassCastException for anything but an InterestEvent; the smart-cast
            // item is then passed on.
            item as InterestEvent
            bindUpdate(item, payloads)
        }

        override fun initViews(view: View) {
            binding = EventItemBinding2.bind(view)

            binding.headerView.setImageClickListener(object : ImageClickListener {
                override fun onImageClick(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    // item is read when the image is tapped, so the click reports the result from
                    // the latest bind, not from the time initViews ran.
                    clickListener?.onResultClick(item.result)
                }
            })
            // The holder passed is this same holder; onRootClick reads its item at click time.
            binding.contentLayout.setOnClickListener { view -> onRootClick(this, view) }
        }

        private fun applyInterestTint() {
            // Interested items get the checked drawable with the theme's primary colour on both
            // the icon and the date text; otherwise the unchecked drawable and the secondary
            // colour are used.
            if (item.isInterested) {
                binding.primaryIcon.apply {
                    setImageResource(com.evtevan.v2.core.ui.R.drawable.interest_icon_checked)
                    imageTintList = theme.primaryColor().toColorStateList()
                }

                binding.dateText.setTextColor(theme.primaryColor())
            } else {
                binding.primaryIcon.apply {
                    setImageResource(com.evtevan.v2.core.ui.R.drawable.interest_icon_unchecked)
                    imageTintList = theme.secondaryColor().toColorStateList()
                }
                binding.dateText.setTextColor(theme.secondaryColor())
            }
        }

        private fun setIconColors(
            vararg iView: IconView
        ) {
            // Placeholder results are drawn one step lighter: very light instead of light.
            iView.forEach {
                it.colorStyle = if (item.result.placeHolder) ColorStyle.TEXT_VERY_LIGHT else ColorStyle.TEXT_LIGHT
            }
        }

        private fun setTextColorsIntense(
            vararg textView: com.evtevan.v2.core.ui.views.TextView
        ) {
            textView.forEach {
                // For placeholder results the intense text drops to the light style.
                it.colorStyle = if (item.result.placeHolder) ColorStyle.TEXT_LIGHT else ColorStyle.TEXT_INTENSE
            }
        }

        private fun setTextColorsLight(
            vararg textView: com.evtevan.v2.core.ui.views.TextView
        ) {
            textView.forEach {
                it.colorStyle = if (item.result.placeHolder) ColorStyle.TEXT_VERY_LIGHT else ColorStyle.TEXT_LIGHT
            }
        }

        private fun onRootClick(holder: InteratableViewHolder, view: View) {
            // When clicks are ignored, the method returns before the listener is called, so no
            // interest change is requested.
            if (holder.item.shouldIgnoreClicks) {
                return
            }
            // Sends the negated flag, e.g. isInterested true requests false; this method does not
            // change any view itself.
            holder.clickListener?.onInterestChanged(holder.item.result.id, !holder.item.isInterested)
        }

        fun bindUpdate(updateObject: InterestEvent, payloads: List<Any?>) {
            item = updateObject
            // Use empty payloads to check for initial binding
            if (payloads.isEmpty()) {
                binding.headerView.setEvent(item.info)
                binding.priceText.text = item.info.price.getLocalisedPrice()
                binding.acronymView.setAcronymSource(item.info.price)
                binding.titleText.text = item.getTitle(binding.root.context)
                // describe is called twice, once for visibility and once for the text; the time
                // layout is shown only when it returns non-null.
                binding.timeLayout.setVisibleIf(item.describe(binding.root.context) != null)
                binding.timeText.setTextOrHide(item.describe(binding.root.context))

                binding.shareIcon.loadResource(item.getIconRes())
                setTextColorsIntense(binding.priceText)
                setTextColorsLight(binding.titleText, binding.timeText)
                setIconColors(binding.leadingIcon, binding.shareIcon)
                applyInterestTint()
            } else {
                payloads.forEach {
                    when (it) {
                        // Each of these three payloads only reapplies the interest tint; any other
                        // payload value is ignored, and text, price and images keep the values
                        // from the last full bind.
                        UpdateType.UPDATE,
                        UpdateType.UPDATE_INTEREST,
                        AdapterPayload.CHANGE
                        -> {
                            applyInterestTint()
                        }
                    }
                }
            }
            // Diff payloads based on item type and update only updated fields
        }
    }

    override val boundVhu: InterestEvent

    init {
        // boundVhu is the same object as content, fixed once in the constructor.
        boundVhu = content
    }

    override fun rebind(item: EventItem): SectionedItem {
        // The cast throws ClassCastException if the given EventItem is not an InterestEvent.
        return withVhu(item as InterestEvent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterestableItem) return false

        // Two items with the same result id are equal even when their interest flags differ;
        // hashCode uses the same id so equal items hash alike.
        if (vhu.result.id != other.vhu.result.id) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.result.id.hashCode()
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return if (newItem is InterestableItem) {
            // For example, isInterested going from false to true returns true, while a change in
            // other fields alone returns false; a newItem of any other type falls back to the base
            // rule.
            content.isInterested != newItem.content.isInterested || content.shouldIgnoreClicks != newItem.content.shouldIgnoreClicks
        } else {
            super.shouldNotifyChange(newItem)
        }
    }
}

/*
 * Binds an official event item into a rounded card for a flexible list adapter. The item wraps an
 * OfficialEventItem, passes bind and unbind to its holder, and compares by that wrapped value. The
 * holder builds two bindings over the same root and takes its click callbacks from the adapter. On
 * a full bind it fills the photo, status label, names, acronym and subtitle row from the item. A
 * click forwards the type id, button type and payload of the most recently bound item to the
 * callbacks.
 */
package app.adapter.media

import items.AbstractItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import adapters.FlexibleItemAdapter as ItemAdapter
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.ui.binding.ProfileBinding2 as ProfileBinding
import feed.model.status
import app.ui.binding.RoundedLayoutBinding
import app.ui.images.loadImageV2
import app.ui.images.loadResource
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.ColorStyle
import event.EventV2
import feed.model.OfficialEventItem
import formatting.EventFormatter
import graphics.utils.dpToPx
import transform.ImageScale
import items.AdapterItem
import recycling.Recyclable
import recycling.clear

class PhotoAcronymItem(
        vhu: OfficialEventItem
) : AbstractItem<PhotoAcronymItem.PhotoAcronymViewHolder>() {

    val item: OfficialEventItem = vhu

    override fun getLayoutRes(): Int = R.layout.worl_view_details_item

    override fun createViewHolder(view: View, adapter: ItemAdapter): PhotoAcronymViewHolder {
        return PhotoAcronymViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: ItemAdapter,
            holder: PhotoAcronymViewHolder,
            position: Int,
            payloads: List<Any?>
    ) {
        holder.bind(item, payloads)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: PhotoAcronymViewHolder, position: Int) {
        holder.unbind()
    }

    /**
     * Two items are equal exactly when their wrapped OfficialEventItem values are equal; the
     * identity check is only a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoAcronymItem) return false
        if (item != other.item) return false
        return true
    }

    /**
     * Adds the class hash to the item hash, so items that are equal under equals hash alike; Int
     * addition wraps on overflow rather than failing.
     */
    override fun hashCode(): Int = PhotoAcronymItem::class.java.hashCode() + item.hashCode()

    /**
     * Whether a change is notified is decided entirely by the base class check.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        val sameType = newItem is PhotoAcronymItem
        return super.shouldNotifyChange(newItem)
    }

    class PhotoAcronymViewHolder(
            view: View,
            adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter),
            Recyclable {

        private lateinit var binding: RoundedLayoutBinding
        private lateinit var contentBinding: ProfileBinding
        private lateinit var item: OfficialEventItem
        /**
         * Null when the adapter does not implement ItemWithLinkHost; a click then does nothing,
         * because onRootClick reaches it through a safe call.
         */
        private var listener: ItemCallbacks? = null

        /**
         * The content binding is built from the rounded layout's root, so both bindings wrap the
         * same view tree. The scrim height is set here rather than in bind, so rebinding does not
         * touch its layout params.
         */
        override fun bindViews(view: View) {
            binding = RoundedLayoutBinding.bind(view)
            contentBinding = ProfileBinding.bind(binding.root)
            contentBinding.vScrim.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = 60.dpToPx()
                }
            }
        }

        override fun setupListeners() {
            // Resolved once in setupListeners, so the holder keeps the callbacks of the adapter it
            // was created with.
            listener = (adapter as? ItemWithLinkHost)?.itemCallbacks

            binding.root.setOnClickListener { v: View -> onRootClick(this, v) }
            contentBinding.footerView.setPropagateLinkMovementMethod(false)
            contentBinding.firstValueView.setPropagateLinkMovementMethod(false)
        }

        override fun onRecycled() {
        }

        fun unbind() {
            clear()
        }

        fun bind(update: OfficialEventItem, payloads: List<Any?>) {
            // Stored before the payload check, so even a partial bind changes what a later click
            // reports.
            item = update

            // An empty payload list means a full bind that refreshes every view; a non-empty list
            // leaves the views as they are.
            if (payloads.isEmpty()) {
                contentBinding.footerView.setTextOrHide(item.formattedText)

                contentBinding.photoView.loadImageV2(
                        imageUrl = item.eventContent.imageUrl,
                        placeholder = ImageScale.error()
                )
                with(contentBinding.thirdValueView) {
                    text = EventFormatter.format(item.status.info.event, binding.root.context)
                    // Cancelled is tested before ongoing, so an event that is cancelled and also
                    // reports isOngoing shows the cancelled label in ERROR style. An event that is
                    // neither leaves the view gone.
                    when {
                        item.eventContent.status == EventV2.Status.CANCELED -> {
                            setText(R.string.generic_cancelled)
                            colorStyle = ColorStyle.ERROR
                            setVisible()
                        }
                        item.eventContent.isOngoing() -> {
                            setText(R.string.in_progress)
                            colorStyle = ColorStyle.PRIMARY
                            setVisible()
                        }
                        else -> setGone()
                    }
                }
                contentBinding.fourthValueView.text = item.eventContent.name
                // Null, which clears the text, when the event has no page.
                contentBinding.secondValueView.text =
                        item.status.info.event.page?.name
                contentBinding.acronymView.setAcronym(item.status.info.event.page)
                contentBinding.subtitleView.text = item.getStrikethroughText(binding.root.context)
                // getSubtitle is evaluated separately for each of these calls. When it returns
                // null, both the subtitle view and the right icon are hidden, while the icon
                // resource is still loaded.
                contentBinding.firstValueView.setTextOrHide(item.getSubtitle(binding.root.context))
                contentBinding.firstValueView.setVisibleIf(item.getSubtitle(binding.root.context) != null)
                contentBinding.iconRight.loadResource(item.iconRes)
                contentBinding.iconRight.setVisibleIf(item.getSubtitle(binding.root.context) != null)
            } else {
                payloads.forEach { }
            }
        }

        /**
         * Takes the holder explicitly and reads its item at click time, so the reported id, button
         * type and payload follow the latest bind.
         */
        private fun onRootClick(holder: PhotoAcronymViewHolder, v: View) {
            holder.listener?.onItemClick(
                    holder.item.type.id,
                    holder.item.buttonType,
                    holder.item.payload
            )
        }

    }

}

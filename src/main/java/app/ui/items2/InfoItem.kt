/*
 * Shows one post resource as a rounded card row in a flexible-item list. InfoItem wraps a single
 * VhuSmallResourcePostGeneric and passes it to InfoViewHolder on each bind. The holder binds its
 * two view bindings in bindViews and sets the card to three quarters of the list width just before
 * the first draw. It sends card clicks to the adapter's item callbacks when the adapter provides
 * them. A click reads the item stored by bindData, so a bind must come before any click. Items
 * with the same id compare equal.
 */
package app.ui.items2

import com.evtevan.cities.R
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import app.config.RelativeTimes
import recycling.Recyclable
import app.ui.binding.IconRowBinding4
import app.ui.binding.RoundedRowBinding2
import connection.ConnectClickInterceptor
import app.ui.images.loadResource
import items.AbstractItem
import adapters.FlexibleItemAdapter as ItemAdapter
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import app.ui.model.ModelItem
import app.vhu.VhuSmallResourcePostGeneric
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPx

class InfoItem(override val item: VhuSmallResourcePostGeneric) : AbstractItem<InfoItem.InfoViewHolder>(), ModelItem<VhuSmallResourcePostGeneric> {
    class InfoViewHolder(
        view: View, adapter: ItemAdapter,
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {
        private lateinit var binding: RoundedRowBinding2
        private lateinit var contentBinding: IconRowBinding4
        private lateinit var item: VhuSmallResourcePostGeneric

        private var listener: ItemCallbacks? = null

        override fun bindViews(view: View) {
            binding = RoundedRowBinding2.bind(view)
            // The icon, title and subtitle views are bound from binding.contentLayout, so they sit
            // inside the rounded row's content area.
            contentBinding = IconRowBinding4.bind(binding.contentLayout)

            // The layout params are assigned back to the view so that it requests a new layout
            // with the new height; changing the params object alone would not trigger one.
            contentBinding.vScrim.let {
                val params = it.layoutParams
                params.height = 30.dpToPx()
                it.layoutParams = params
            }

            // This waits for a pre-draw callback so the RecyclerView has a measured width.
            // OneShotPreDrawListener removes itself after its first call.
            OneShotPreDrawListener.add(binding.root) {
                updateWidth()
            }
        }

        override fun setupListeners() {
            // The listener stays null when the adapter is not an ItemWithLinkHost, and then card
            // clicks do nothing.
            listener = (adapter as? ItemWithLinkHost)?.itemCallbacks

            binding.root.setOnClickListener { onCardClick() }
            contentBinding.subtitleText.setPropagateLinkMovementMethod(false)
            contentBinding.titleText.setPropagateLinkMovementMethod(false)
        }

        fun bindData(
            updateObject: VhuSmallResourcePostGeneric,
            payloads: MutableList<Any>
        ) {
            // The item is stored on every bind, full or partial, so onCardClick reports the item
            // that is currently shown.
            item = updateObject

            // An empty payload list means a full rebind, so every field is set again.
            if (payloads.isEmpty()) {
                binding.text.text =
                    RelativeTimes.formatRelative(item.post.createdAt, binding.root.context)

                contentBinding.subtitleText.setTextOrHide(item.post.description)
                contentBinding.icon.loadResource(item.iconResId)
                contentBinding.titleText.text = item.title
            } else {
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }

        override fun onRecycled() {
        }



        // The card takes three quarters of the list's width
        private fun updateWidth() {
            val lp = binding.root.layoutParams
            val width = adapter.recyclerView.measuredWidth
            // For example, a list 1080 px wide gives a card 810 px wide; the Int conversion drops
            // any fraction.
            lp.width = (width * 0.75f).toInt()
            binding.root.layoutParams = lp
        }

        private fun onCardClick() {
            // Clicking before the first bindData throws, because item is lateinit.
            listener?.onItemClick(item.cityId, item.id, item.source)
        }

    }


    override fun getLayoutRes() = R.layout.item_info_row

    override fun createViewHolder(view: View, adapter: ItemAdapter) = InfoViewHolder(view, adapter)


    fun bindItem(adapter: ItemAdapter, holder: InfoViewHolder, position: Int) =
        holder.refreshState()


    /**
     * The payloads are copied into a new mutable list because bindData takes a MutableList.
     */
    override fun bindViewHolder(
        adapter: ItemAdapter, holder: InfoViewHolder, position: Int,
        payloads: List<Any>
    ) =
        holder.bindData(item, payloads.toMutableList())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InfoItem) {
            return false
        }
        // Equality depends only on id, so two posts with different text or time still compare
        // equal. hashCode matches this by hashing only the class and the id.
        if (item.id != other.item.id) return false


        return true
    }

    override fun hashCode(): Int {
        return InfoItem::class.java.hashCode() + item.id.hashCode()
    }
}

/*
 * Turns one EventItemData into an icon-and-title row whose identity is the id inside its data. A
 * full bind loads the icon and the formatted title. A tap anywhere on the row goes to the
 * adapter's category listener with that id.
 */
package ui.placeitems

import com.evtevan.cities.R
import android.view.View
import recycling.Recyclable
import app.category.formatTitle
import app.page.EventItemData
import app.pages.validation.EventsListenerHolder
import app.pages.validation.ListenerOwner
import app.ui.binding.IconLabelBinding
import app.ui.images.loadIcon
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * List item showing a category's icon and title.
 */


class CategoryItem(private val item: EventItemData) : AbstractFlexibleItem<CategoryItem.ViewHolder>() {
        override fun getLayoutRes(): Int {
            return R.layout.icon_label
        }

        /**
         * Requires the exact CategoryItem class, so a subclass instance is never equal; past that
         * check, equality depends on data.id alone.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other?.javaClass != CategoryItem::class.java) {
                return false
            } else {
                val categoryItem = other as CategoryItem
                if (item.data.id != categoryItem.item.data.id) {
                    return false
                } else {
                    return true
                }
            }
        }

        /**
         * Uses the same data.id as equals, so equal items always hash alike.
         */
        override fun hashCode(): Int {
            return item.data.id.hashCode()
        }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindItem(item, payloads)
    }

        override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder {
            return ViewHolder(view, adapter)
        }

        /**
         * Both parameters are nullable but forced with !!, so a null view or adapter throws at
         * construction.
         */
        class ViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<*>>?) :
            AbstractThemedImageLoaderViewHolder(view!!, adapter!!), Recyclable {
            private lateinit var binding: IconLabelBinding
            private var listener: EventsListenerHolder? = null
            private lateinit var item: EventItemData
            fun bindItem(updateObject: EventItemData, payloads: List<Any?>) {
                item = updateObject
                // Only a full bind with no payloads updates the views; a partial bind records the
                // new item but leaves the icon and label unchanged.
                if (payloads.isEmpty()) {
                    binding.icon.loadIcon(item.data.icon)
                    binding.label.setText(item.data.formatTitle())
                } else {
                    val payloadIterator: Iterator<*> = payloads.iterator()
                    while (payloadIterator.hasNext()) {
                        val singlePayload: Any? = payloadIterator.next()
                    }
                }
            }

            /**
             * With no listener the tap is dropped; otherwise the listener receives the id of the
             * last bound item.
             */
            private fun onDetailsClick(view: View?) {
                if (listener != null) {
                    listener!!.onDetailsClick(item.data.id)
                }
            }

            override fun onRecycled() {}
            override fun bindViews(view: View) {
                binding = IconLabelBinding.bind(view)
            }

            override fun setupListeners() {
                // Null when the adapter does not implement ListenerOwner, or when its
                // categoryListener is null.
                listener = (adapter as? ListenerOwner)?.categoryListener
                binding.root
                    .setOnClickListener(View.OnClickListener { v: View? -> onDetailsClick(v) })
            }
        }
}

/*
 * Shows one string as a list row: bindViewHolder hands the item's text to the holder, which stores
 * it and writes it into the root view of the topic layout. The holder's binding is created in
 * bindViews and must exist before bind runs, and onItemBound adds nothing further.
 */
package app.mycity.items

import android.view.View
import recycling.Recyclable
import app.ui.binding.TextBinding2
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

data class ImageItem(
    private var text : String
): AbstractFlexibleItem<ImageItem.ImageViewHolder>(){

    override fun getLayoutRes(): Int {
        return R.layout.list_item_topic
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ImageViewHolder {
        return ImageViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ImageViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(text, payloads)
    }

    class ImageViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ): AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {
        lateinit var item: String
        lateinit var binding: TextBinding2

        override fun onItemBound() {}
        override fun bindViews(view: View) {
            binding = TextBinding2.bind(view)
        }

        /**
         * Payloads are not read, so a partial update rewrites the whole text.
         */
        fun bind(updateObject: String, payloads: List<Any>) {
            item = updateObject
            binding.root.text = item
        }
    }
}

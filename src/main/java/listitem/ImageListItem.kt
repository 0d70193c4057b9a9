package listitem

import android.view.View
import android.widget.ImageView
import app.model.image.ImageItem
import app.ui.list2.Item
import app.ui.list2.ItemState
import com.bumptech.glide.Glide
import com.evtevan.cities.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** One page of the image gallery: the image, loaded from its url, filling the page. */
class ImageListItem(val image: ImageItem) : ItemState<ImageListItem>(), Item {

    override fun getLayoutRes(): Int = R.layout.item_image_page

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FlexibleViewHolder =
        Holder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val view = holder.itemView.findViewById<ImageView>(R.id.image)
        Glide.with(view).load(image.url).into(view)
    }

    override fun equals(other: Any?) = other is ImageListItem && other.image == image

    override fun hashCode() = image.hashCode()

    /** The page's holder; the image view is looked up on bind. */
    class Holder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}

/*
 * Builds a list cell whose top margin depends on whether it is selected, and whose click goes to
 * the header item of a SectionAdapter. The item binds the holder by setting that margin; the
 * holder creates its binding in bindViews, themes the root and wires the click.
 */
package imagecell

import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import android.view.View
import android.view.ViewGroup
import app.garbage2.SectionAdapter
import app.ui.R
import app.ui.binding.ImageTextBinding3
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPxAsFloat
import recycling.Recyclable

class ImageItem(private val selected: Boolean) : AbstractItem<ImageItem.ImageViewHolder>() {
    /**
     * Equality and hash ignore selected, so every ImageItem equals every other and all share one
     * hash.
     */
    override fun hashCode(): Int = ImageItem::class.java.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageItem) return false
        return true
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ImageViewHolder,
        position: Int,
        payloads: List<Any>
    ) = holder.applyTopMargin(selected, payloads)

    override fun getLayoutRes(): Int = R.layout.image_text_cell3

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): ImageViewHolder = ImageViewHolder(view, adapter)

    interface ClickListener {
        fun onClick()
    }

    class ImageViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private var listener: ClickListener? = null

        private lateinit var binding: ImageTextBinding3

        override fun applyTheme() {
            // Eight values, each 16 dp in pixels, are passed to createDefaultStateDrawable.
            binding.root.background =
                themeDrawables.createDefaultStateDrawable(FloatArray(8) { dpToPxAsFloat(16) })
        }

        override fun setupListeners() {
            // Only a SectionAdapter supplies a listener; with any other adapter, clicks do
            // nothing.
            listener = (adapter as? SectionAdapter)?.headerItem
            binding.root.setOnClickListener { this.handleClick(it) }
        }

        override fun bindViews(view: View) {
            binding = ImageTextBinding3.bind(view)
        }

        private fun handleClick(view: View) {
            listener?.onClick()
        }

        fun applyTopMargin(selected: Boolean, payloads: List<Any>) {
            val r = binding.root.context.resources
            // Uses margin_10 when selected and margin_2 otherwise; the params are assigned back so
            // the view takes the new margin.
            val topMargin = r.getDimensionPixelSize(if(selected) app.ui.R.dimen.margin_10 else app.ui.R.dimen.margin_2)
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            binding.root.layoutParams = params
        }
    }
}

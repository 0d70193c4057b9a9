/*
 * Shows a banner's text in a row whose width is set to three quarters of the RecyclerView's
 * measured width. The item only hands its VhuBanner to the holder. Identity and change detection
 * are split: every BannerItem counts as the same item, while shouldNotifyChange compares the
 * wrapped banner to decide whether a rebind is needed.
 */
package app.ui.items2

import adapters.FlexibleItemAdapter as ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import items.AbstractItem
import recycling.Recyclable
import com.evtevan.cities.R
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.VhuBanner
import app.ui.binding.TwoTextBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.items2.BannerItem.BannerViewHolder

class BannerItem(private val vhu: VhuBanner) : AbstractItem<BannerViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.row_banner

    override fun bindViewHolder(adapter: ItemAdapter, holder: BannerViewHolder, position: Int, payloads: List<Any>) {
        bind(adapter, holder as BannerViewHolder, position, payloads)
    }

    fun bind(adapter: ItemAdapter, holder: BannerViewHolder, position: Int, payloads: List<Any>) {
        holder.bindItem(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter) = BannerViewHolder(view, adapter)
    /**
     * Any two BannerItems are equal whatever their content, and hashCode matches this by depending
     * only on the class.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is BannerItem -> false
        else -> true
    }

    override fun hashCode(): Int = BannerItem::class.java.hashCode()

    /**
     * Content changes are detected here by comparing the wrapped banners. Items of other types
     * fall back to the default check.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        if (newItem is BannerItem) {
            return vhu != newItem.vhu
        }
        return super.shouldNotifyChange(newItem)
    }


    class BannerViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var vhu: VhuBanner
        private lateinit var binding: TwoTextBinding
        override fun bindViews(view: View) {
            binding = TwoTextBinding.bind(view)
            // doOnPreDraw runs once, before the next draw, when the RecyclerView already has a
            // measured width.
            binding.root.doOnPreDraw { applyWidth() }
        }

        private fun applyWidth() {
            val layoutParams = binding.root.layoutParams
            // For example, a RecyclerView 1080 px wide gives the row 810 px.
            layoutParams.width = (adapter.recyclerView.measuredWidth * 0.75f).toInt()
            binding.root.layoutParams = layoutParams
        }

        fun bindItem(updateObject: VhuBanner, payloads: List<Any>) {
            vhu = updateObject
            vhu.run {
                // Only bannerText is applied, to the title view. The payloads do not change what
                // is bound.
                bannerText.applyTo(binding.titleText)
            }
        }

        override fun onRecycled() {
        }
    }
}

/** The banner's title. */
private val TwoTextBinding.titleText get() = textTitle

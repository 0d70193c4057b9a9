/*
 * Shows an image block from a web page as a clickable card. The item supplies the vhu_3_image
 * layout and passes its RangeModel to a RangeCardHolder on bind. The holder sizes the photo view
 * to the image's width-to-height ratio when both are known and loads the image URL. It reports
 * clicks to a fullscreen listener it looks up when attached to an adapter.
 */
package app.holder

import com.evtevan.cities.R
import Sa.ChromeHandlerProvider
import Sa.FullscreenListener
import recycling.Recyclable
import app.webpage.WebPageModel
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.markdown.Image2
import app.form.field.height
import app.form.field.url
import app.form.field.width
import app.ui.binding.PhotoBinding
import app.ui.images.BaseImageView
import app.ui.list.ThemedCardHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class RangeCardItem(
	private val item: WebPageModel.RangeModel
) : AbstractItem<RangeCardItem.RangeCardHolder>() {

	override fun getLayoutRes(): Int = R.layout.vhu_3_image

	override fun bindViewHolder(adapter: ItemAdapter, holder: RangeCardHolder, position: Int, payloads: List<Any>) {
		holder.bindData(item, payloads)
	}

	override fun createViewHolder(view: View, adapter: ItemAdapter): RangeCardHolder {
		return RangeCardHolder(view, adapter)
	}

	override fun equals(other: Any?): Boolean = this === other
	override fun hashCode(): Int = System.identityHashCode(/* x = */ this)

	/**
	 * A change is reported when the Image2 node is not equalsDefault to the new node or the key
	 * changes. A node of any other type makes the cast throw.
	 */
	override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
		return if (newItem is RangeCardItem) {
			return !(item.node as Image2).equalsDefault(newItem.item.node) || item.key != newItem.item.key
		} else super.shouldNotifyChange(newItem)
	}

	class RangeCardHolder(view: View, flexibleAdapter: ItemAdapter) : ThemedCardHolder(
		/* view = */ view,
		/* adapter = */ flexibleAdapter,
	), Recyclable {

		lateinit var item: WebPageModel.RangeModel
		lateinit var binding: PhotoBinding
		/**
		 * Stays null unless the adapter implements ChromeHandlerProvider. While it is null, clicks
		 * do nothing.
		 */
		private var listener: FullscreenListener? = null

		override fun onRecycled() = Unit

		override fun bindViews(view: View) {
			binding = PhotoBinding.bind(view)
		}

		override fun onAttachAdapter() {
			listener = (adapter as? ChromeHandlerProvider)?.fullscreenListener
			binding.root.setOnClickListener(::onItemClicked)
		}

		private fun onItemClicked(v: View) {
			// Reads item at click time, so a click reports the image from the most recent
			// bindData.
			listener?.onImageClicked((item.node as Image2))
		}

		fun bindData(updateObject: WebPageModel.RangeModel, payloads: List<Any>) {
			item = updateObject
			bindCardLayout(item.card)
			val h = (item.node as Image2).parent.height
			val w = (item.node as Image2).parent.width

			// The ratio is set only when both dimensions are present. For example, width 1600 and
			// height 900 give "1600:900", and ConstraintLayout sizes the photo to that ratio.
			// Otherwise the layout params are left as they are.
			if (h != null && w != null) {
				val cp = binding.photo.layoutParams as ConstraintLayout.LayoutParams

				cp.dimensionRatio = "$w:$h"
			}
			// The image loads whether or not a ratio was applied.
			BaseImageView.loadImageUrl(binding.photo, (item.node as Image2).parent.url)
		}
	}
}

/*
 * Displays a text block from a web page inside a themed card. SpannableTextItem holds a TextModel
 * and uses the vhu_spannable_text layout. On bind it gives the model to its SpannableTextHolder,
 * which stores it, applies the card layout and sets the text into the bound TextView.
 */
package app.holder

import com.evtevan.cities.R
import recycling.Recyclable
import app.webpage.WebPageModel
import android.view.View
import android.widget.TextView
import app.markdown.HeadingNode
import app.ui.binding.TextViewBinding2
import app.ui.list.ThemedCardHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class SpannableTextItem(
	private val item: WebPageModel.TextModel
) : AbstractItem<SpannableTextItem.SpannableTextHolder>() {

	override fun getLayoutRes(): Int = R.layout.vhu_spannable_text

	override fun bindViewHolder(
		adapter: ItemAdapter, holder: SpannableTextHolder, position: Int, payloads: List<Any>
	) {
		holder.bindData(item, payloads)
	}

	override fun createViewHolder(
		view: View, adapter: ItemAdapter,
	): SpannableTextHolder {
		return SpannableTextHolder(view, adapter)
	}

	/**
	 * Identity-based equals and hashCode keep each instance distinct, even when two wrap the same
	 * model.
	 */
	override fun equals(other: Any?): Boolean = this === other
	override fun hashCode(): Int = System.identityHashCode(/* x = */ this)

	/**
	 * For another SpannableTextItem, content counts as changed when the HeadingNode is not
	 * equalsDefault to the new node or the keys differ. A node of another type fails the cast.
	 * Other item types use the base rule.
	 */
	override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
		return if (newItem is SpannableTextItem) {
			return !(item.node as HeadingNode).equalsDefault(newItem.item.node) || item.key != newItem.item.key
		} else super.shouldNotifyChange(newItem)
	}

	class SpannableTextHolder(
		view: View, flexibleAdapter: ItemAdapter,
	) : ThemedCardHolder(
		/* view = */ view,
		/* adapter = */ flexibleAdapter,
	), Recyclable {

		lateinit var binding: TextViewBinding2
		lateinit var item: WebPageModel.TextModel

		override fun onRecycled() = Unit

		override fun bindViews(view: View) {
			binding = TextViewBinding2.bind(view)
		}

		fun bindData(updateObject: WebPageModel.TextModel, payloads: List<Any>) {
			item = updateObject
			bindCardLayout(item.card)

			// BufferType.SPANNABLE makes the TextView hold the text as a Spannable. Spans in
			// item.text are kept and can be changed later.
			binding.textView.setText(item.text, TextView.BufferType.SPANNABLE)
		}
	}
}

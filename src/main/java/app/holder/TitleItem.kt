/*
 * Renders a title block of a web page as a themed card with one text view. The item supplies
 * vhu_text_view, builds a TitleHolder and forwards its TitleModel on bind. The holder keeps the
 * model, applies its card settings and puts the text into the binding's text view.
 */
package app.holder

import com.evtevan.cities.R
import recycling.Recyclable
import app.webpage.WebPageModel
import android.view.View
import android.widget.TextView
import app.markdown.ParagraphNode
import app.ui.binding.TextViewBinding
import app.ui.list.ThemedCardHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class TitleItem(
	private val item: WebPageModel.TitleModel,
) : AbstractItem<TitleItem.TitleHolder>() {

	override fun getLayoutRes(): Int = R.layout.vhu_text_view

	override fun bindViewHolder(
		adapter: ItemAdapter, holder: TitleHolder, position: Int, payloads: List<Any>
	) {
		holder.bindData(item, payloads)
	}

	override fun createViewHolder(
		view: View, adapter: ItemAdapter,
	): TitleHolder {
		return TitleHolder(view, adapter)
	}

	override fun equals(other: Any?): Boolean = this === other
	override fun hashCode(): Int = System.identityHashCode(/* x = */ this)

	/**
	 * Against another TitleItem, a change is reported when its ParagraphNode is not equalsDefault
	 * to the new node or the keys differ. Any other node type makes the cast throw.
	 */
	override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
		return if (newItem is TitleItem) {
			return !(item.node as ParagraphNode).equalsDefault(newItem.item.node) || item.key != newItem.item.key
		} else super.shouldNotifyChange(newItem)
	}

	class TitleHolder(
		view: View, flexibleAdapter: ItemAdapter,
	) : ThemedCardHolder(view = view, adapter = flexibleAdapter), Recyclable {

		lateinit var binding: TextViewBinding
		lateinit var item: WebPageModel.TitleModel

		override fun onRecycled() = Unit

		override fun bindViews(view: View) {
			binding = TextViewBinding.bind(view)
		}

		/**
		 * bindViews must have run first, since binding is lateinit and read here. The text is set
		 * as SPANNABLE so any spans it carries are kept.
		 */
		fun bindData(updateObject: WebPageModel.TitleModel, payloads: List<Any>) {
			item = updateObject
			bindCardLayout(item.card)

			binding.text.setText(item.text, TextView.BufferType.SPANNABLE)
		}
	}
}

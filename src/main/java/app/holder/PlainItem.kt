/*
 * Adapter item that shows a plain web-page block as a themed card. The item keeps its PlainModel,
 * supplies the vhu_plain layout and creates a PlainHolder. On bind it hands the model to that
 * holder, which stores it and applies the card settings.
 */
package app.holder

import com.evtevan.cities.R
import recycling.Recyclable
import app.webpage.WebPageModel
import android.view.View
import app.markdown.HardBreakNode
import app.ui.binding.ViewRootBinding
import app.ui.list.ThemedCardHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class PlainItem(
	private val item: WebPageModel.PlainModel,
) : AbstractItem<PlainItem.PlainHolder>() {

	override fun getLayoutRes(): Int = R.layout.vhu_plain

	override fun bindViewHolder(
		adapter: ItemAdapter, holder: PlainHolder, position: Int, payloads: List<Any>
	) {
		holder.bindData(item, payloads)
	}

	override fun createViewHolder(
		view: View, adapter: ItemAdapter,
	): PlainHolder {
		return PlainHolder(view, adapter)
	}

	/**
	 * Identity equality means two items built from equal models still count as different objects.
	 */
	override fun equals(other: Any?): Boolean = this === other
	override fun hashCode(): Int = System.identityHashCode(/* x = */ this)

	/**
	 * Against another PlainItem, a change is reported when the node is not equalsDefault to the
	 * new node or the keys differ. The node must be a HardBreakNode, or the cast throws
	 * ClassCastException. Other item types use the base rule.
	 */
	override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
		return if (newItem is PlainItem) {
			return !(item.node as HardBreakNode).equalsDefault(newItem.item.node) || item.key != newItem.item.key
		} else super.shouldNotifyChange(newItem)
	}

	class PlainHolder(
		view: View, flexibleAdapter: ItemAdapter,
	) : ThemedCardHolder(
		/* view = */ view,
		/* adapter = */ flexibleAdapter,
	), Recyclable {

		lateinit var binding: ViewRootBinding
		lateinit var item: WebPageModel.PlainModel

		override fun onRecycled() = Unit

		override fun bindViews(view: View) {
			// bindViews creates the binding before any bind, since the field is lateinit.
			binding = ViewRootBinding.bind(view)
		}

		fun bindData(updateObject: WebPageModel.PlainModel, payloads: List<Any>) {
			item = updateObject
			bindCardLayout(item.card)

		}
	}
}

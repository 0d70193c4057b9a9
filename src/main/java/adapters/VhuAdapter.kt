package adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import app.page.PageEntry
import app.cities.sections.PhotoItem
import app.pages.validation.ProfileListenerHost
import app.pages.validation.SelectProfileListener

/**
 * Unlike the other adapters here, hasMergeCell defaults to true.
 */
class VhuAdapter(
	items: List<Any> = listOf(),
	recycler: Any? = null,
	hasMergeCell: Boolean = true
) : FlexibleAdapter<IFlexible<*>>(items.filterIsInstance<IFlexible<*>>(), recycler, hasMergeCell)
	, ProfileListenerHost {

	override var callback: SelectProfileListener? = null

	private fun wrapItem(entry : PageEntry): PhotoItem {
		return PhotoItem(entry)
	}

	private fun wrapItems(list: List<PageEntry>): List<PhotoItem>{
		// Entries are wrapped one to one, in the same order.
		return list.map { wrapItem(it) }
	}

	fun updateItems(items: List<PageEntry>) {
		updateDataSet(wrapItems(items))
	}

	fun replaceWrappedItems(vhus: List<PageEntry>) {
		addItems(this.getItemCount(), wrapItems(vhus))
	}

}

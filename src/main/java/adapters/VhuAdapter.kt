/*
 * Shows PageEntry items as PhotoItem rows and holds the SelectProfileListener that those rows
 * report picks to. updateItems replaces the whole list, while replaceWrappedItems adds the wrapped
 * entries after the last row. The overloads for ViewableRepresentedContent keep only the PageEntry
 * instances and then take the same path.
 */
package adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import app.page.PageEntry
import app.cities.sections.PhotoItem
import app.pages.validation.ProfileListenerHost
import app.pages.validation.SelectProfileListener
import app.feed.ViewableRepresentedContent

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
		return list.map { wrapItem(it) }
	}

	fun updateItems(items: List<PageEntry>) {
		updateDataSet(wrapItems(items))
	}

	/**
	 * Appends at getItemCount(): with 10 rows shown, the new ones start at position 10, and the
	 * existing rows stay.
	 */
	fun replaceWrappedItems(vhus: List<PageEntry>) {
		addItems(this.getItemCount(), wrapItems(vhus))
	}

	/** The same for search results, whose pages are shown. */
	@JvmName("updateContents")
	fun updateItems(items: List<ViewableRepresentedContent>) = updateItems(items.filterIsInstance<PageEntry>())

	/**
	 * JvmName keeps the two overloads apart on the JVM, where both take a List.
	 */
	@JvmName("replaceWrappedContents")
	fun replaceWrappedItems(vhus: List<ViewableRepresentedContent>) = replaceWrappedItems(vhus.filterIsInstance<PageEntry>())

	/** Drops every row, as a new load starts. */
	fun clearItems() = clear()

}

/** Sets the listener that the adapter's rows report picks to. */
fun VhuAdapter.setCallback(listener: SelectProfileListener?) {
	callback = listener
}

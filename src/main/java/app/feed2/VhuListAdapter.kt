/*
 * Holds PublishToCity entries as AcronymItemDelegate rows, and callers can replace, append or set
 * them or flip one city's selected flag. It also serves as a CallbackProvider that returns the
 * ValidationCallback last given to setListener.
 */
package app.feed2

import app.listing.UpdateType
import contracts.CallbackProvider
import contracts.ValidationCallback
import feed.model.PublishToCity
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class VhuListAdapter @JvmOverloads constructor(
    items: List<Any> = emptyList(),
    staticItems: Any? = null,
    distinctUntilChanged: Boolean = false
) : ItemAdapter(items.filterIsInstance<IFlexible<*>>(), staticItems, distinctUntilChanged), CallbackProvider {

    private var listener: ValidationCallback? = null

    override fun getValidationCallback(): ValidationCallback? {
        return listener
    }

    fun setListener(listener: ValidationCallback?) {
        this.listener = listener
    }

    fun replaceVhus(vhus: List<PublishToCity>) {
        updateWithItems(getItemCount(), vhus.toVhuItems())
    }

    fun appendVhus(vhus: List<PublishToCity>) {
        appendItems(vhus.toVhuItems(), true)
    }

    fun setItems(items: List<PublishToCity>) {
        updateItems(items.toVhuItems())
    }

    private fun List<PublishToCity>.toVhuItems(): List<AcronymItemDelegate> {
        return this.map {
            it.toVhuItem()
        }
    }

    private fun PublishToCity.toVhuItem(): AcronymItemDelegate {
        return AcronymItemDelegate(this)
    }

    fun updateCityFlag(cityId: String, selected: Boolean) {
        // Finds the first row whose relationId equals cityId. If none matches, the call does
        // nothing.
        val item = getCurrentItems().filterIsInstance<AcronymItemDelegate>().firstOrNull {
            it.vhu.relationId == cityId
        } ?: return

        // Builds a new delegate over a copy that differs only in selected, so the old delegate's
        // data is left unchanged.
        val copy = AcronymItemDelegate(item.vhu.copy(selected = selected))
        updateItem(copy, UpdateType.UPDATE)
    }
}

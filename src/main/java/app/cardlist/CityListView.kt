/*
 * Adds city row operations to anything that exposes an item adapter. Each state change finds the
 * first CityItemModel whose cityData.title2 equals the given id. It copies that city with new
 * isConnected or isDoingApiCall values and passes a fresh model to updateItem with an UPDATE or
 * UPDATE_ANIMATED payload, which CityItemModel handles by redrawing only the connect button. An id
 * with no match does nothing. setCityItems stores savedState before replacing the data set, so the
 * adapter can restore the scroll position after the update.
 */
package app.cardlist

import adapters.setItems
import android.os.Parcelable
import app.citydetail.VHUCityItem as CityItem
import app.listing.UpdateType
import app.ui.list.TextCardItem
import app.ui.vhu.NoSearchFilterResult
import app.validation.CityListenerProvider
import adapters.ItemAdapter

interface CityListView : CityListenerProvider {

    val adapter: ItemAdapter

    var savedState: Parcelable?

    fun updateEntity(entityId: String) {
        updateCity(entityId)
    }

    /* A city row's connection changes by city id, under the names the connections list calls. */

    /** The city was connected. */
    fun selectEntity(entityId: String) = updateEntityAnimated(entityId)

    /** The city was disconnected. */
    fun hideEntity(entityId: String) = refreshEntity(entityId)

    /** A connect call for the city is running. */
    fun showEntity(entityId: String) = updateEntityFlag(entityId)

    /** A disconnect call for the city is running. */
    fun archiveEntity(entityId: String) = updateEntityFlagged(entityId)

    /**
     * Clears only the busy flag and keeps isConnected. For example, a row with connected true and
     * busy true becomes connected true and busy false.
     */
    fun updateCity(cityId: String) {
        adapter
            .currentItems
            .filterIsInstance<CityItemModel>()
            .firstOrNull { it.item.cityData.title2 == cityId }
            ?.let { itemModel ->
                adapter.updateItem(
                    CityItemModel(
                        vhu = itemModel.item.copy(isDoingApiCall = false)
                    ),
                    UpdateType.UPDATE
                )
            }
    }

    fun addCityItems(items: List<CityItem>) {
        // The new rows are inserted at position mainItemCount, after the adapter's main items.
        adapter.addItems(adapter.mainItemCount, items.map { createItem(it) })
    }

    fun createItem(item: CityItem): CityItemModel = CityItemModel(item)

    fun createItems(items: List<CityItem>): List<CityItemModel> = items.map { createItem(it) }

    fun updateEntityAnimated(entityId: String) {
        updateCityAnimated(entityId)
    }

    /**
     * Sets connected and clears busy, using the animated payload.
     */
    fun updateCityAnimated(cityId: String) {
        adapter
            .currentItems
            .filterIsInstance<CityItemModel>()
            .firstOrNull { it.item.cityData.title2 == cityId }
            ?.let { itemModel ->
                adapter.updateItem(
                    CityItemModel(
                        vhu = itemModel.item.copy(
                            isDoingApiCall = false,
                            isConnected = true
                        )
                    ),
                    UpdateType.UPDATE_ANIMATED
                )
            }
    }

    fun refreshEntity(entityId: String) {
        refreshCity(entityId)
    }

    /**
     * The same lookup, but it sets isConnected to false, so the button returns to Disconnected.
     */
    fun refreshCity(cityId: String) {
        adapter
            .currentItems
            .filterIsInstance<CityItemModel>()
            .firstOrNull { it.item.cityData.title2 == cityId }
            ?.let { itemModel ->
                adapter.updateItem(
                    CityItemModel(
                        vhu = itemModel.item.copy(
                            isDoingApiCall = false,
                            isConnected = false
                        )
                    ),
                    UpdateType.UPDATE_ANIMATED
                )
            }
    }

    fun updateEntityFlag(entityId: String) {
        updateCityFlag(entityId)
    }

    /**
     * Sets only the busy flag. The button keeps its old state while the interceptors swallow taps.
     */
    fun updateCityFlag(cityId: String) {
        adapter
            .currentItems
            .filterIsInstance<CityItemModel>()
            .firstOrNull { it.item.cityData.title2 == cityId }
            ?.let { itemModel ->
                adapter.updateItem(
                    CityItemModel(
                        vhu = itemModel.item.copy(isDoingApiCall = true)
                    ),
                    UpdateType.UPDATE
                )
            }
    }

    fun updateEntityFlagged(entityId: String) {
        updateCityFlagged(entityId)
    }

    /**
     * Makes the same change as updateCityFlag, so a running connect call and a running disconnect
     * call look the same on the row.
     */
    fun updateCityFlagged(cityId: String) {
        adapter
            .currentItems
            .filterIsInstance<CityItemModel>()
            .firstOrNull { it.item.cityData.title2 == cityId }
            ?.let { itemModel ->
                adapter.updateItem(
                    CityItemModel(
                        vhu = itemModel.item.copy(isDoingApiCall = true)
                    ),
                    UpdateType.UPDATE
                )
            }
    }

    fun setCityItems(
        cities: List<CityItem>,
        savedState: Parcelable? = null,
        setMargin: Boolean = true
    ) {
        // Must be stored before updateDataSet, because onPostUpdate reads the state and clears it
        // once the update finishes.
        this.savedState = savedState
        adapter.updateDataSet(cities.map { createItem(it) }, setMargin)
    }

    fun showItems(items: List<CityItem>) {
        // An empty list shows a single placeholder card instead
        if (items.isEmpty()) {
            adapter.setItems(listOf(TextCardItem(NoSearchFilterResult())))
            return
        }
        // Unlike setCityItems, this path leaves savedState unchanged.
        adapter.setItems(items.map { createItem(it) })
    }
}

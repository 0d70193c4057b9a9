/*
 * Shows garbage areas as GarbageAreaItem rows, each wrapping a GarbageAreaModel, in four ways:
 * diffed against the current rows, replaced outright by a street's sorted subareas, animated in
 * under a leading loading row, or animated in below a header layout. Every path builds its rows
 * through createAreaItems, so the row type stays the same no matter how the list is shown.
 */
package app.garbage.ui

import adapters.setItems
import app.area.GarbageArea
import app.area.GarbageArea.WithPlans
import app.area.GarbageArea.WithSubareas
import kotlin.collections.listOfNotNull
import app.garbage.model.GarbageAreaModel
import areaitems.GarbageAreaItem
import areaitems.LoadingAreaItem
import adapters.ItemAdapter
import adapters.currentItemsCopy
import adapters.diffItems
import adapters.setHeaderLayout
import adapters.setItemsAnimated
import items.AdapterItem

class GarbageAreasAdapter @JvmOverloads constructor(
    items: List<AdapterItem> = emptyList(),
    tag:Any? = null,
    bindColors: Boolean = false) : ItemAdapter(
    items,
    tag,
    bindColors), GarbageAreasView {

    private var listener: GarbageAreasListener? = null

    fun showGarbageAreas(garbageAreas: List<GarbageArea>) {
        // The new rows are compared with a copy of the current ones, so only the changed rows are
        // updated.
        diffItems(currentItemsCopy, createAreaItems(garbageAreas))
    }

    /**
     * sortedBy is stable, so the first pass orders entries by the full address string and the
     * second pass orders them by numeric prefix while keeping that string order within equal
     * prefixes. Example: "12B", "3", "X", "12A" becomes "3", "12A", "12B", "X".
     */
    fun showAreaGarbage(area: WithSubareas) {
        setItems(
            area.subAreas.sortedBy {
                it.addressNumber
            }.sortedBy {
                // Numeric prefix of the address number; entries without one go last
                it.addressNumber.takeWhile {
                    // A prefix that is empty or too large for Int gives null, which maps to
                    // Int.MAX_VALUE.
                    it.isDigit()
                }.toIntOrNull() ?: Int.MAX_VALUE
            }.map {
                GarbageAreaItem(
                    GarbageAreaModel(
                        WithPlans(it.id,
                            it.addressNumber,
                            it.garbagePlanIds, area.street)
                    )
                )
            })
    }

    fun createAreaItem(garbageArea: GarbageArea): GarbageAreaItem {
        return GarbageAreaItem(GarbageAreaModel(garbageArea))
    }

    fun createAreaItems(garbageAreas: List<GarbageArea>): List<GarbageAreaItem> {
        return garbageAreas.map { createAreaItem(it) }
    }

    fun showAreasWithLoading(garbageAreas: List<GarbageArea>) {
        // The loading row always comes before the area rows.
        val allItems = listOfNotNull(LoadingAreaItem()) + createAreaItems(garbageAreas)
        setItemsAnimated(allItems, true)
    }

    fun showAreasWithHeader(garbageAreas: List<GarbageArea>) {
        setHeaderLayout(R.layout.entry_list_header_layout)
        setItemsAnimated(createAreaItems(garbageAreas), true)
    }

    fun setListener(listener: GarbageAreasListener?) {
        this.listener = listener
    }

    override fun getListener(): GarbageAreasListener? {
        return listener
    }
}

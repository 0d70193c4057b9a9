/*
 * Shows one place-details row per city connection and scrolls to the primary one once layout is
 * done. selectConnected records that row's position before handing the rows over.
 * onLayoutCompleted reads it after every layout pass. The list controller is held only for rows
 * that ask for it through ListHost.
 */
package adapters

import items.AdapterItem
import adapters.ItemAdapter
import app.city2.CityConnectionStatusWrapper
import app.vhu.items.ItemPlaceDetails
import hosts.ListController
import hosts.ListHost
import app.mycity.vhu.VHUMyCityHeader as VhuMyCityHeader

class CityAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    diffEnabled: Boolean = true
) : ItemAdapter(items, listeners, diffEnabled), ListHost {

    private var listController: ListController? = null
    private var selectedIndex = -1

    fun createItems(items: List<CityConnectionStatusWrapper>): List<ItemPlaceDetails> =
        items.map { ItemPlaceDetails(VhuMyCityHeader(it)) }

    fun selectConnected(items: List<CityConnectionStatusWrapper>) {
        // indexOfFirst gives -1 when no connection is primary, which turns the scroll off. Each
        // entry maps to one row, so a primary third entry gives 2, which is also its row position.
        selectedIndex = items.indexOfFirst { it.connection.isPrimary }
        setItems(createItems(items), true)
    }

    override fun onLayoutCompleted() {
        super.onLayoutCompleted()
        if (selectedIndex != -1) {
            recyclerView.layoutManager?.scrollToPosition(selectedIndex)
        }
    }

    override fun getListController(): ListController? = listController

    fun setListController(listController: ListController?) {
        this.listController = listController
    }
}

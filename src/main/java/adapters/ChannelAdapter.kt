/*
 * Wraps each channel filter item in a chip row, in the channels' order. It also holds the item
 * controller that rows fetch through ItemHost; the controller stays null until setController runs.
 */
package adapters

import items.AdapterItem
import adapters.ItemAdapter
import app.vhu.items.VhuChipItem
import controller.ItemController
import controller.ItemHost
import app.mycity.vhu.VHUFilterItem as FilterItem

class ChannelAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    diffEnabled: Boolean = false
) : ItemAdapter(items, listeners, diffEnabled), ItemHost {

    private var controller: ItemController? = null

    fun setChannels(channels: List<FilterItem>) {
        val items = channels.map { VhuChipItem(it) }
        setItems(items)
    }

    /** [setChannels] under the name the filter strip calls. */
    fun setItems(channels: List<FilterItem>) = setChannels(channels)

    fun setController(controller: ItemController?) {
        this.controller = controller
    }

    override fun getController(): ItemController? = controller
}

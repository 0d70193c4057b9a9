/*
 * Builds and updates the list for connected garbage areas, with rows for placeholders, connected
 * areas, waste shortcuts and a waste system description. showConnectedAreas lays out the whole
 * list in one pass; updateAreaConnection and removeConnection then edit that list in place through
 * the base ItemAdapter's currentItems. The incremental methods find their insert and remove
 * positions relative to the PlaceholderItem, so they expect a layout built by showConnectedAreas
 * first. Whenever the last area goes, the list falls back to the same shape a full load gives for
 * no areas: a ShortcutPlaceholderItem at the top and no areas header.
 */
package app.garbage.ui

import adapters.setItems
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.items2.PlaceholderItem
import app.adapter.items2.ShortcutPlaceholderItem
import app.adapter.items2.UnitListItem
import app.adapter.items2.WasteInfoItem
import app.adapter.items2.WasteShortcutItem
import app.area.GarbageAreaConnectionWithArea
import app.area.GarbageCalendars
import app.area.WasteSystem
import app.garbage.model.GarbageAreaConnectionModel
import app.garbage.model.WasteDescriptionModel
import app.garbage.model.WasteShortcutModel
import app.listing.UpdateType
import app.ui.list.CardLayout.CardPosition
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import adapters.ItemAdapter
import items.AdapterItem
import app.ui.items4.PlaceholderViewHolder
import adapters.removeItemAt
import adapters.findItemPosition
import adapters.replaceItem
import adapters.setHeaderLayout
import garbage.GarbageTypeViewHolder

class ConnectedAreasAdapter @JvmOverloads constructor(
    items: List<AdapterItem> = emptyList(),
    tag:Any? = null,
    bindColors: Boolean = false) : ItemAdapter(items, tag, bindColors), ConnectedAreasView {

    /**
     * Stays null until setListener is called; getListener hands it to whatever the
     * ConnectedAreasView contract needs it for.
     */
    private var listener: InterestListener? = null

    /** The base adapter's inflater, made from the list's context when first needed. */
    private var inflater: LayoutInflater
        get() = mInflater ?: LayoutInflater.from(recyclerView.context).also { mInflater = it }
        set(value) { mInflater = value }

    private fun addNewAreaItem(areaConnection: Pair<GarbageAreaConnectionWithArea, GarbageCalendars>) {
        // The last area row is found so a new area goes after every existing one and the areas
        // section stays in one block; -1 means no area is shown yet.
        val index = currentItems.indexOfLast { it is UnitListItem }
        if (index == -1) {
            // Connecting the first area, so the areas section header
            // is added as well
            if (currentItems.firstOrNull() is ShortcutPlaceholderItem) {
                // This must happen before the placeholder index is read below, because removing
                // row 0 shifts every later position down by one.
                removeItemAt(0)
            }
            setHeaderLayout(R.layout.clearable_list_header_layout)
            // The header and the area go right after the placeholder, as a full load lists them.
            val placeholder = currentItems.indexOfFirst { it is PlaceholderItem }
            addItem(placeholder + 1,
                SectionHeaderItem(
                    SectionHeaderData(
                        R.string.connected_areas_section_header
                    )
                )
            )
            addItem(
                placeholder + 2,
                UnitListItem(
                    GarbageAreaConnectionModel(
                        areaConnection.second,
                        areaConnection.first
                    )
                )
            )
        } else {
            // Adding new garbage area connection
            addItem(
                index + 1,
                UnitListItem(
                    GarbageAreaConnectionModel(
                        areaConnection.second,
                        areaConnection.first
                    )
                )
            )
        }
    }

    /**
     * Adds the connection as a new row when no area row has the same settings id, otherwise swaps
     * that row for one rebuilt with the new calendars and connection.
     */
    fun updateAreaConnection(areaConnection: Pair<GarbageAreaConnectionWithArea, GarbageCalendars>) {
        val currentUnitListItems = currentItems
            .filterIsInstance<UnitListItem>()
            .firstOrNull {
                // Only the first matching row is used, so rows are keyed by connection id.
                it.item.settings.id == areaConnection.first.id
            }
        if (currentUnitListItems == null) {
            addNewAreaItem(areaConnection)
        } else {
            // The rebuilt model is a copy of the current one with the pair's calendars and
            // connection passed in, and it is sent with UpdateType.UPDATE rather than as a new
            // item.
            replaceItem(
                UnitListItem(
                    currentUnitListItems.item.copy(
                        areaConnection.second,
                        areaConnection.first
                    )
                ), updateType = UpdateType.UPDATE
            )
        }
    }

    /**
     * Removes every area row whose settings id equals connectionId, then restores the empty layout
     * if no area row is left.
     */
    fun removeConnection(connectionId: String) {
        currentItems
            .filterIsInstance<UnitListItem>()
            .filter {
                it.item.settings.id == connectionId
            }
            .map {
            findItemPosition(it)
            }
            .forEach {
                removeItemAt(it)
            }

        // While any area remains, the areas header and the placeholders stay as they are.
        if (currentItems.any { it is UnitListItem } ) {
            return
        }

        // The areas section header stands straight after the PlaceholderItem.
        removeItemAt(
            currentItems.indexOfFirst { it is PlaceholderItem } + 1
        )
        addItem(
            0, ShortcutPlaceholderItem()
        )
    }

    /**
     * Lays out, in this order: a ShortcutPlaceholderItem only when there are no areas, the
     * PlaceholderItem always, the areas header with one row per map entry in iteration order, the
     * shortcuts header with its items, and the description header with its item.
     */
    fun showConnectedAreas(connectedAreas: Map<GarbageAreaConnectionWithArea, GarbageCalendars>, system: WasteSystem) {
        val items = mutableListOf<AdapterItem>()
        if (connectedAreas.isEmpty()) {
            items.add(ShortcutPlaceholderItem())
        }
        items.add(PlaceholderItem())

        if (connectedAreas.isNotEmpty()) {
            items.add(
                SectionHeaderItem(
                    SectionHeaderData(
                        R.string.connected_areas_section_header
                    )
                )
            )
            connectedAreas.forEach {
                items.add(
                    UnitListItem(
                        GarbageAreaConnectionModel(
                            it.value,
                            it.key
                        )
                    )
                )
            }
        }

        // Each shortcut's indent level is worked out from the total count and its own index, so
        // the first, middle and last cards of the group can be styled apart.
        val shortcutCount = system.shortcuts.size
        if (shortcutCount > 0) {
            items.add(
                SectionHeaderItem(
                    SectionHeaderData(
                        R.string.waste_shortcut_section_header
                    )
                )
            )
            system.shortcuts.withIndex().forEach {
                items.add(
                    WasteShortcutItem(
                        WasteShortcutModel(
                            CardPosition.STYLER.indentLevel(shortcutCount, it.index),
                            it.value
                        )
                    )
                )
            }
        }

        // The section is skipped when the description is null, its text is null, or the text is
        // blank.
        if (system.description?.text?.isNotBlank() == true) {
            items.add(
                SectionHeaderItem(
                    SectionHeaderData(
                        R.string.garbage_system_description_section_header
                    )
                )
            )
            items.add(WasteInfoItem(WasteDescriptionModel(system.description)))
        }

        // The whole list is replaced, so any edits made earlier by the incremental methods are
        // dropped.
        setItems(items)
    }

    fun setListener(listener: InterestListener?) {
        this.listener = listener
    }

    /**
     * View types are layout resource ids, so each branch checks for a layout and inflates it
     * without attaching it to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.connected_areas_placeholder_layout) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.context)
            }
            val view = inflater
                .inflate(R.layout.connected_areas_placeholder_layout, parent, false)
            return PlaceholderViewHolder(view)
        }
        // The garbage type rows that an area row lists under its pickups.
        if (viewType == R.layout.garbage_type_row) {
            return GarbageTypeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.garbage_type_row, parent, false)
            )
        }
        // Every other view type goes to the base adapter, and the !! throws if it returns null.
        return super.onCreateViewHolder(parent, viewType)!!
    }

    override fun getListener(): InterestListener? {
        return listener
    }

    /**
     * Area rows release their views before the base adapter recycles the holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is UnitListItem.UnitListViewHolder) {
            holder.releaseViews()
        }
        super.onViewRecycled(holder)
    }
}

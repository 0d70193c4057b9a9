package app.garbage.ui

import app.area.DorvaRaShortcut
import app.area.GarbageArea

/**
 * Told by the connected-areas rows what the user tapped: the add-area placeholder, a connected
 * area's icon or row, or a shortcut of the city's waste system.
 */
interface ConnectedAreasListener {

    fun onPlaceholderClicked()

    fun onAreaIconClicked(area: GarbageArea.WithPlans, areaId: String)

    fun onAreaClicked(areaName: String, areaId: String)

    fun onShortcutClicked(target: DorvaRaShortcut)
}

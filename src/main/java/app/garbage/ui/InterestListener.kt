package app.garbage.ui

import app.area.WasteManagementShortcut
import app.area.GarbageArea
import app.area.GarbageAreaConnectionWithArea

/**
 * The waste management screen, told by its list what the user opens: the area search, a connected
 * area's settings, an area's calendar or a shortcut of the city's waste system.
 */
interface InterestListener : ConnectedAreasListener {

    fun openLanding()

    fun openConnection(connection: GarbageAreaConnectionWithArea, cityId: String)

    fun openArea(area: GarbageArea.WithPlans, cityId: String)

    fun openShortcut(shortcut: WasteManagementShortcut)

    /** The add-area placeholder opens the area search. */
    override fun onPlaceholderClicked() = openLanding()

    override fun onShortcutClicked(target: WasteManagementShortcut) = openShortcut(target)
}

/**
 * Told by the connected-areas rows what the user tapped: the add-area placeholder, a connected
 * area's icon or row, or a shortcut of the city's waste system.
 */
interface ConnectedAreasListener {

    fun onPlaceholderClicked()

    fun onAreaIconClicked(area: GarbageArea.WithPlans, areaId: String)

    fun onAreaClicked(areaName: String, areaId: String)

    fun onShortcutClicked(target: WasteManagementShortcut)
}

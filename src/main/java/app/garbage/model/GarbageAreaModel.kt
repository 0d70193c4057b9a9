package app.garbage.model

import app.area.GarbageArea

/**
 * One garbage area as a list row shows it: its name, and whether tapping it opens its subareas.
 */
data class GarbageAreaModel(val garbageArea: GarbageArea) {

    val name: String get() = garbageArea.name

    val hasSubareas: Boolean get() = garbageArea is GarbageArea.WithSubareas
}

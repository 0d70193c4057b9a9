package app.garbage.ui

import app.area.GarbageArea

/** Told which garbage area the user tapped in a GarbageAreasAdapter list. */
interface GarbageAreasListener {
    fun onGarbageAreaSelected(garbageArea: GarbageArea)
}

/*
 * Either toggles a string-named garbage type's checked state or carries a loaded vhus list.
 */
package app.garbage3

import app.garbage.model.ConfigurationGarbageTypeSimple

sealed interface GarbageTypeEvent {
    data class GarbageTypeToggled(val checked: Boolean, val garbageType: String) : GarbageTypeEvent
    data class VhusLoaded(val vhus: List<ConfigurationGarbageTypeSimple>) : GarbageTypeEvent
}

package app.garbage3

sealed interface GarbageTypeEvent {
    data class GarbageTypeToggled(val checked: Boolean, val garbageType: String) : GarbageTypeEvent
    data class InitialDataLoaded(val vhus: List<String>) : GarbageTypeEvent
}

/*
 * User actions passed to GarbageTypeSelectionViewModel.onUserAction.
 */
package app.garbage3

sealed interface GarbageTypeUserAction {
    data class GarbageTypeToggle(val checked: Boolean, val garbageType: String) : GarbageTypeUserAction
}

package updates

/**
 * A change to one item of a list, keyed by the item's label: applied, or taken back after a
 * failed call.
 */
sealed interface ItemUpdate {

    val value: Any

    data class Applied(override val value: Any) : ItemUpdate

    data class Reverted(override val value: Any) : ItemUpdate
}

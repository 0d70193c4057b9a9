package app.mycity.vhu

/**
 * The channel filter strip: its chips in order. Entries that are not filter items are left out.
 */
data class HorizontalUiModel(private val entries: List<*>) {

    val items: List<VHUFilterItem>
        get() = entries.filterIsInstance<VHUFilterItem>()

    /** The same chips, under the name the cards' adapter reads them by. */
    val filters: List<VHUFilterItem>
        get() = items
}

package selection

/** One entry of a selection sheet: its id, the text shown and an optional picture. */
data class SelectableItem(val id: String, val name: String, val image: Any? = null)

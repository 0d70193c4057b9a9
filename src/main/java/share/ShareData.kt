package share

/**
 * The state of the loading row at the end of a feed: whether more posts are loading. Its id tells
 * the two states apart, so the row is rebound when the state changes.
 */
data class ShareData(val isLoading: Boolean) {

    val id: String
        get() = if (isLoading) "loading" else "idle"
}

/** The loading row's state under the name the row itself holds it by. */
typealias UpdateObject = ShareData

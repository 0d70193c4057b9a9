package ui.bonus.adapter

/**
 * Only editing is read-only, so change it through copy() rather than assignment.
 */
data class VHUSearchQueryWrapper(
    var item: String = "",
    var loading: Boolean = false,
    var animating: Boolean = false,
    var noSearchResults: Boolean = false,
    var followingAllLoyaltySystems: Boolean = false,
    val editing: Boolean = false
)

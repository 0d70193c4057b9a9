package app.vhu.state

import app.pagemodel.Page

/**
 * One page row of the bonus filter list: the page, whether it is picked as a filter, whether the
 * user's own bonus systems are on, and whether it is the last row of a fully loaded list.
 */
data class VhuPage(
    val selected: Boolean,
    val myBwActive: Boolean,
    val page: Page.ServicedPage
) {
    var lastItem: Boolean = false

    val isSelected get() = selected
    val isMyBwSelected get() = myBwActive
    val isLastItem get() = lastItem
}

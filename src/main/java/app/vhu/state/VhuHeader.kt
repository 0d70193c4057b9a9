package app.vhu.state

import app.pagemodel.Page

/** The "my bonus systems" row of the bonus filter list: whether it is on, and its pages. */
data class VhuHeader(
    val selected: Boolean,
    val pages: MutableList<Page.ServicedPage>
) {
    val isSelected get() = selected
}

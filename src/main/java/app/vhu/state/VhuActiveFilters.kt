package app.vhu.state

import app.pagemodel.Page

/** The pages picked as filters in the bonus filter list. */
data class VhuActiveFilters(val pages: MutableList<Page.ServicedPage>) {

    fun containsPage(page: Page.ServicedPage) = pages.contains(page)
}

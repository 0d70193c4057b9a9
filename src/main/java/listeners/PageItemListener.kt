package listeners

import app.pagemodel.Page
import ui.list.section.ListEmptyState
import ui.list.section.ListHeader

/** A filter screen told when a page is picked or its check box changes. */
interface PageItemListener : ListHeader, ListEmptyState {

    fun onPageClicked(page: Page.ServicedPage)

    fun onPageChecked(page: Page.ServicedPage, isSelected: Boolean)

    override fun selectPage(page: Page.ServicedPage) = onPageClicked(page)

    override fun onCityCheckChanged(page: Page.ServicedPage, checked: Boolean) = onPageChecked(page, checked)
}

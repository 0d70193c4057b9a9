package listeners

import app.pagemodel.Page

/** Told which page the user picked in a list of pages; a row names the pick onItemClicked. */
interface ClickBindable {

    fun onPageClicked(page: Page)

    fun onItemClicked(page: Page) = onPageClicked(page)
}

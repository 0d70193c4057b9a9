package contracts

import app.catalog.CatalogItemListener
import app.loyalty.Category

/**
 * A list screen filtered by categories and a search text: the category chips report to it, and
 * its search and filters can be reset in one go.
 */
interface ScreenContract : CatalogItemListener {

    /** A category was picked as a filter. */
    fun onCategorySelected(category: Category)

    override fun onCategoryAdded(category: Category) = onCategorySelected(category)

    /** Clears the search text and every selected filter, then reloads the list. */
    fun onSearchReset()
}

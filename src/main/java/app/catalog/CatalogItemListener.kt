package app.catalog

import app.loyalty.Category

/**
 * Told when a category is added to or removed from the selected filter categories.
 */
interface CatalogItemListener {
    fun onCategoryAdded(category: Category)

    fun onCategoryRemoved(category: Category)
}

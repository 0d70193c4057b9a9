package app.pages.validation

/** Told when a page category row is tapped, to show that category's pages. */
interface EventsListenerHolder {

    fun onCategorySelected(pageCategoryId: String)

    fun openCategory(pageCategoryId: String) = onCategorySelected(pageCategoryId)

    fun onDetailsClick(pageCategoryId: String) = onCategorySelected(pageCategoryId)
}

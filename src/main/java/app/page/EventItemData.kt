package app.page

import app.category.PageCategory

/** A page category as one selectable entry of a category list or filter. */
data class EventItemData(
    val category: PageCategory
) {
    /** The category's name in every language it has. */
    val name get() = category.translations

    /** The category itself, as the category rows read it. */
    val data: PageCategory get() = category
}

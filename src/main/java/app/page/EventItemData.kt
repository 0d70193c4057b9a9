package app.page

import app.category.PageCategory

/** A page category as one selectable entry of a category list or filter. */
data class EventItemData(
    val category: PageCategory
)

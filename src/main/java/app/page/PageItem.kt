/*
 * Wraps page categories in EventItemData, one or a whole list.
 */
package app.page

import app.category.PageCategory

fun PageCategory.toPageItem() = EventItemData(this)
fun List<PageCategory>.toPageItems() = map { it.toPageItem() }

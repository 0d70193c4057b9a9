/*
 * Function-style setters for a list's header, footer and empty state; each assigns its argument to
 * the property as given, null included.
 */
package ui.list

import ui.list.section.ListEmptyState
import ui.list.section.ListFooter
import ui.list.section.ListHeader

fun ItemList.setHeader(header: ListHeader?) {
    this.header = header
}

fun SearchableItemList.setHeader(header: ListHeader?) {
    this.header = header
}

fun SearchableItemList.setFooter(footer: ListFooter?) {
    this.footer = footer
}

fun SearchableItemList.setEmptyState(emptyState: ListEmptyState?) {
    this.emptyState = emptyState
}

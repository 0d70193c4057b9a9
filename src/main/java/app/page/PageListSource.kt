package app.page

import app.model4.City
import app.pages2.PageListItem

/**
 * The loaded lists that a page list is filtered from: its categories, cities and pages.
 */
interface PageListSource {
    val categories: List<EventItemData>
    val cities: List<City>
    val pages: List<PageListItem>
}

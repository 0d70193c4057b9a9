package ui.list.section

import filters.FilterListener

/** The header of a filter list: picks a page as the filter or clears the filters. */
typealias ListHeader = FilterListener

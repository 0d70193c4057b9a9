package callbacks

import app.notice2.SortOrder

/** Told which sort order the user picked. */
interface SortSelectListener {
    fun onSortSelected(sort: SortOrder)
}

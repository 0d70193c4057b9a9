package app.countrypicker

import com.evtevan.v2.core.ui.views.search.SearchView

/* The search field of the country picker, under the names the picker calls. */

fun SearchView.clear() = clearQuery()

fun SearchView.setMinQueryLength(length: Int) {
    minQueryLength = length
}

package app.garbage2

import adapters.FlexibleItemAdapter
import app.ui.calendar.TextItem

/* The street list's calls under the names it uses. */

/** Replaces the rows with these, animated or not. */
fun FlexibleItemAdapter.setNewList(items: List<*>, animate: Boolean) =
    updateDataSet(items.filterIsInstance<eu.davidea.flexibleadapter.items.IFlexible<*>>(), animate)

fun TextItem.getText(): String? = text

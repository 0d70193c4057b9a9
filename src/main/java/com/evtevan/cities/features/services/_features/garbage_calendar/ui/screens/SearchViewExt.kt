package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import com.evtevan.v2.core.ui.views.search.SearchView

/** Puts the query in the field with the cursor at position, without starting a search. */
fun SearchView.setQuery(query: String, position: Int) = setQueryStringAt(query, position)

package search.query

/** A search query named with the type of the filter it carries (as the waste-calendar screen names it). */
typealias FilteredQuery<F> = SearchQuery

/*
 * Names the search categories by the string each carries and maps CategoryType values onto them,
 * with null where no single category fits.
 */
package app.feed3

import search2.SearchCategory.CategoryType

enum class SearchCategory(
	val string: String
) {
	ARTICLES("articles"),
	CITIES("cities"),
	CONTACTS("contacts"),
	EVENTS("events"),
	FILES("files"),
	NOTICES("official-notices"),
	PAGES("pages"),
	POSTS("posts");

	companion object {
		private val ALL = setOf(ARTICLES, CITIES, CONTACTS, EVENTS, FILES, PAGES, POSTS)
		private val AUTOCOMPLETE_ALL = setOf(ARTICLES, CITIES, CONTACTS, EVENTS, FILES, PAGES)
		private val map = entries.associateBy(SearchCategory::string)

		/**
		 * Returns the autocomplete set, which leaves out NOTICES and POSTS, not ALL.
		 */
		fun all(): Set<SearchCategory> = AUTOCOMPLETE_ALL

		/**
		 * ALL and FOLDER give null, and no type yields NOTICES.
		 */
		fun fromType(type: CategoryType) = when (type) {
			CategoryType.ALL -> null
			CategoryType.ARTICLE -> ARTICLES
			CategoryType.CITY -> CITIES
			CategoryType.CONTACT -> CONTACTS
			CategoryType.EVENT -> EVENTS
			CategoryType.FOLDER -> null
			CategoryType.FILE -> FILES
			CategoryType.PAGE -> PAGES
			CategoryType.POST -> POSTS
		}
	}
}

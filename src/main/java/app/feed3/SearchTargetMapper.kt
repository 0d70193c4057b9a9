package app.feed3

/**
 * Only Text suggestions become a text search. Every other suggestion targets its object by id, and
 * ContactFolder maps to CONTACT_GROUP, not FOLDER.
 */
fun SearchSuggestion.toSearchTarget(): SearchTarget = when (this) {
    is SearchSuggestion.Article -> SearchTarget.Object(id, SearchObjectType.ARTICLE)
    is SearchSuggestion.City -> SearchTarget.Object(id, SearchObjectType.CITY)
    is SearchSuggestion.Contact -> SearchTarget.Object(id, SearchObjectType.CONTACT)
    is SearchSuggestion.ContactFolder -> SearchTarget.Object(id, SearchObjectType.CONTACT_GROUP)
    is SearchSuggestion.Event -> SearchTarget.Object(id, SearchObjectType.EVENT)
    is SearchSuggestion.File2 -> SearchTarget.Object(id, SearchObjectType.FILE)
    is SearchSuggestion.FileFolder -> SearchTarget.Object(id, SearchObjectType.FOLDER)
    is SearchSuggestion.Page -> SearchTarget.Object(id, SearchObjectType.PAGE)
    is SearchSuggestion.Text -> SearchTarget.Text(query)
}

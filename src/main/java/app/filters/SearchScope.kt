/*
 * Search scopes, each tied to a string value; map indexes entries by it.
 */
package app.filters

enum class SearchScope(val value: String) {
    CITY("city"),
    PAGE("page"),
    ;

    companion object {
        private val map = SearchScope.entries.associateBy(SearchScope::value)
    }
}

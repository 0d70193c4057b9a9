/*
 * Carries a set of feed search results together with hit counts per category, and turns those
 * counts into SearchCategory entries for a category list. The categories getter calls toCountList
 * on every read, so each read builds a new list from the current counts.
 */
package app.feed3

import search2.SearchCategory

data class Overview(
    val results: List<FeedItem>,
    val articlesCount: Long,
    val citiesCount: Long,
    val contactsCount: Long,
    val eventsCount: Long,
    val filesCount: Long,
    val foldersCount: Long,
    val navGroupsCount: Long,
    val navItemsCount: Long,
    val pagesCount: Long,
    val postsCount: Long,
    val textSectionsCount: Long,
    val totalCount: Long
) {
    /** The categories that have results, as the search screen lists them. */
    val categories: List<SearchCategory>
        get() = toCountList()

    /**
     * Builds the list in a fixed order, with ALL first and POST last, and passes false as the
     * third argument of every entry.
     */
    fun toCountList(): List<SearchCategory> {
        val countList = ArrayList<SearchCategory>()

        // Each category is added only when its count is above zero. For example, totalCount 5,
        // articlesCount 0 and postsCount 5 give [ALL 5, POST 5].
        if (totalCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.ALL, totalCount, false))

        if (articlesCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.ARTICLE, articlesCount, false))

        if (citiesCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.CITY, citiesCount, false))

        if (contactsCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.CONTACT, contactsCount, false))

        if (eventsCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.EVENT, eventsCount, false))

        if (filesCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.FILE, filesCount, false))

        if (foldersCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.FOLDER, foldersCount, false))

        if (pagesCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.PAGE, pagesCount, false))

        if (postsCount > 0)
            countList.add(SearchCategory(SearchCategory.CategoryType.POST, postsCount, false))

        // When every count is zero or negative, the result is an empty list, not null.
        return countList
    }
}

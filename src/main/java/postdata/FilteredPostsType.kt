package postdata

import feed.model.PageCategory

/** What the filtered-posts screen shows: the posts of one city in one category. */
data class FilteredPostsType(val viewType: ViewType, val categoryId: String, val categoryName: String) {

    sealed interface ViewType {
        data class City(val cityId: String) : ViewType
    }

    /** The same choice in the form the screen reads from its extras. */
    fun toPageCategory(): PageCategory = when (viewType) {
        is ViewType.City -> PageCategory(PageCategory.EntityScope.CityScope(viewType.cityId), categoryId, categoryName)
    }
}

package app.content

/**
 * Which posts a feed shows: official pages, the city page, external news, or posts of some page
 * or post categories.
 */
sealed interface ItemModel {
    data object OfficialPagesFilter : ItemModel

    data object CityPageFilter : ItemModel

    data object ExternalNewsFilter : ItemModel

    data class PageCategoriesFilter(val categoryIds: List<*>) : ItemModel

    data class PostCategoriesFilter(val categoryIds: List<*>) : ItemModel
}

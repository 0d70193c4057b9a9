package postlist

import feed.model.PageCategory

/**
 * The filter that a page's post list hands the filtered list: the posts of the category with this
 * id and name on the page with pageId.
 */
fun PostFilter(type: PostFilterType, id: String, name: String, pageId: String): PageCategory = when (type) {
    PostFilterType.CATEGORY -> PageCategory(PageCategory.EntityScope.PageScope(pageId), id, name)
}

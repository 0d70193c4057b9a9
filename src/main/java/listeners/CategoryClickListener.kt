package listeners

import app.content.PostCategory
import search2.SearchCategory

/** Told when a category is tapped: a search category chip, or a post's category. */
interface CategoryClickListener {

    fun onCategoryClicked(item: SearchCategory) = onFilterSelected(item)

    fun onFilterSelected(item: SearchCategory) {}

    fun onCategoryClicked(category: PostCategory) = openCategory(category)

    fun openCategory(category: PostCategory) {}
}

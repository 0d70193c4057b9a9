package presenters

import category.CategoryItem

/** Told which chip of a page's row of sections was tapped. */
interface ItemsRowPresenter {

    fun onItemClicked(item: CategoryItem)
}

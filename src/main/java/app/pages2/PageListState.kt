/*
 * Saved view state carrying the page data list. A null parent state is replaced by the empty
 * state. Equality and the hash depend on the list alone and ignore the parent state.
 */
package app.pages2

import android.os.Parcelable
import android.view.View.BaseSavedState
import category.CategoryItem

class PageListState(
    superState: Parcelable?,
    val pageDataList: List<CategoryItem>
) : BaseSavedState(superState ?: android.view.AbsSavedState.EMPTY_STATE) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageListState) return false

        if (pageDataList != other.pageDataList) return false

        return true
    }

    override fun hashCode(): Int {
        return pageDataList.hashCode()
    }

}

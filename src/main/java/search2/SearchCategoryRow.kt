/*
 * Pairs a search category with a mutable selection flag for one row, and resolves the row's label
 * from the category type's string resource.
 */
package search2

import android.content.Context

data class SearchCategoryRow(
    val searchCategory: SearchCategory,
    var selected: Boolean,
) {
    /** Whether the row's category is the one shown, as the category chips read it. */
    val isSelected: Boolean
        get() = selected

    fun describe(context: Context): String {
        val stringRes = searchCategory.type.stringRes
        return context.getString(stringRes)
    }

    /**
     * Equality and the hash use only the category type, so rows that differ in selection or in
     * other category fields compare equal. Because selected is left out, flipping it does not
     * change the hash of a row held in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchCategoryRow

        return searchCategory.type == other.searchCategory.type
    }

    override fun hashCode(): Int {
        return searchCategory.type.hashCode()
    }

    override fun toString(): String {
        return "VHUSearchCategory(searchCategory=$searchCategory, selected=$selected)"
    }
}

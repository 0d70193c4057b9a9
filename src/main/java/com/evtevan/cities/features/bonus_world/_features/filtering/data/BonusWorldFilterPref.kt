/*
 * Keeps the set of page ids a bonus world filter selects, where the literal "my_bonus_world" entry
 * marks a mode that excludes single pages. Selecting a page drops that entry, and selecting
 * my_bonus_world clears every other id. The set is changed in place, and hashCode uses the same
 * sorted copy as equals.
 */
package com.evtevan.cities.features.bonus_world._features.filtering.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.pagemodel.Page

@Parcelize
@Serializable
class BonusWorldFilterPref(
    val filteredPages: MutableSet<String>
) : Parcelable {
    companion object {
        fun createDefault(): BonusWorldFilterPref {
            // A new preference starts in the my_bonus_world mode, with that entry as its only
            // element.
            return BonusWorldFilterPref(mutableSetOf("my_bonus_world"))
        }
    }

    fun isSelected(page: Page) = filteredPages.contains(page.pageId)

    fun selectPage(page: Page) {
        filteredPages.remove("my_bonus_world")
        filteredPages.add(page.pageId)
    }

    fun selectMyBonusWorld() {
        filteredPages.clear()
        filteredPages.add("my_bonus_world")
    }

    fun deselectPage(page: Page) {
        filteredPages.remove(page.pageId)
    }

    fun toList(): List<String> = filteredPages.toList()

    /** The selected page ids, as a filter sends them. */
    val filteredPageIds: List<String>
        get() = toList()

    /**
     * Reads only the first element in the set's iteration order; after selectMyBonusWorld that is
     * the sole entry.
     */
    val isMyBonusWorldOnly: Boolean
        get() = filteredPages.firstOrNull()?.equals("my_bonus_world") == true

    // Equality ignores the insertion order of the selected pages.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BonusWorldFilterPref) return false
        if (filteredPages.sorted() != other.filteredPages.sorted()) return false

        return true
    }

    override fun hashCode(): Int {
        return filteredPages.sorted().hashCode()
    }

    override fun toString(): String {
        return "BonusWorldFilterPref(filteredPages=$filteredPages)"
    }
}

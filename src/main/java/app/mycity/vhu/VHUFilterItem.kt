/*
 * Models the entries of a filter list: a fixed All entry and one Channel entry per page, each
 * exposing an id, a display label and a selection flag. Because equality looks at type and id, a
 * list whose selection has moved still holds entries equal to those of the old list.
 */
package app.mycity.vhu

import app.model4.Page
import app.ui2.TextHolder

sealed interface VHUFilterItem {
    val id : String
    val label: TextHolder
    val isSelected : Boolean

    /**
     * Its id is always "all", so any two All values are equal whatever their selection.
     */
    data class All(val selected: Boolean) : VHUFilterItem {
        override val id: String
            get() = "all"
        override val label: TextHolder = TextHolder(app.ui.R.string.all)
        override val isSelected = selected

        // Compared by id only, the selection state is ignored
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as All
            return id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }
    data class Channel(val channel: Page, private val selected: Boolean): VHUFilterItem {
        override val id: String
            get() = channel.id
        /**
         * The label wraps the page title as read when the entry is constructed.
         */
        override val label: TextHolder = TextHolder(channel.title)
        override val isSelected = selected

        // Compared by id only, the selection state is ignored
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Channel
            return id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }
}

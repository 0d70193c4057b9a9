/*
 * Holds the state for creating content: an optional page permission and two display flags.
 */
package feed.model

import app.model.permission.Entity

data class CreateContentState(
    val pagePermission: Entity.Page?,
    val showPageData: Boolean,
    val showDropdown: Boolean,
) {
    /**
     * Set once at construction; true exactly when pagePermission is not null.
     */
    val hasPagePermission: Boolean = pagePermission != null

    override fun toString(): String =
        "VHUCreateContent(" +
                "currentPagePermission=$pagePermission, showPageData=$showPageData, " +
                "showDropdown=$showDropdown" +
                ")"
}

package app.mapper3

import feed.model.SelectionFilter

/**
 * The cities a post goes to, as the update request lists them: the chosen ones, or the only ones
 * let in; a selection of all cities but some names none, leaving the post's cities as they are.
 */
val SelectionFilter.cityIds: List<String>?
    get() = when (this) {
        is SelectionFilter.Selected -> selected.toList()
        is SelectionFilter.NoneExcept -> include.toList()
        is SelectionFilter.AllExcept -> null
    }

package feed

import app.feed.Event
import app.feed.FeedInitialData

/*
 * The connections screen's actions (what the user asks of a row) and effects (what the view model
 * did to a row's state, so the list redraws that row). Each names the entity by its id.
 */

data class Connect(val id: String) : Event

data class Disconnect(val id: String) : Event

/* The screen's names for the same actions, by the row click that asks for them. */
typealias OpenPageAction = Connect

typealias PageOptionsAction = Disconnect

/** The entity is connected: selected, its pending flags cleared. */
data class Select(val id: String) : FeedInitialData

/** The entity is disconnected: deselected, its pending flags cleared. */
data class Deselect(val id: String) : FeedInitialData

/** A connect call for the entity is running. */
data class Expand(val id: String) : FeedInitialData

/** A disconnect call for the entity is running. */
data class ExpandSelected(val id: String) : FeedInitialData

/** The call for the entity ended without a change: its pending flags are cleared. */
data class ClearFlags(val id: String) : FeedInitialData

/* The screen's names for the same effects, by the list call that redraws the row. */
typealias SelectEntity = Select

typealias HideEntity = Deselect

typealias ShowEntity = Expand

typealias ArchiveEntity = ExpandSelected

typealias UpdateEntity = ClearFlags

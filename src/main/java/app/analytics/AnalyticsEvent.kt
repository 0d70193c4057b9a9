package app.analytics

import app.api2.CollectionType
import java.time.LocalDateTime

/**
 * Only action, collection and pageId are required; the other fields default to null.
 */
class AnalyticsEvent(
    var action: ActionType,
    var collection: CollectionType,
    var pageId: String,
    var label: String? = null,
    var detail: String? = null,
    var timestamp: LocalDateTime? = null,
    var category: String? = null,
    var reference: String? = null
) {

    /** What was done, under the name the item screens read. */
    val actionType: ActionType get() = action

    /** The id of the item acted on. */
    val actionedId: String? get() = label

    val itemId: String? get() = label

    /** The item's name or title, where the event carries one. */
    val actionedName: String? get() = category

    /**
     * A report of an item: its creation time, its title (sent as the category) and the name of
     * the page it belongs to (sent as the reference).
     */
    constructor(
        action: ActionType,
        collection: CollectionType,
        pageId: String,
        label: String?,
        createdAt: LocalDateTime?,
        title: String?,
        description: String?
    ) : this(action, collection, pageId, label, null, createdAt, title, description)
}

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

}

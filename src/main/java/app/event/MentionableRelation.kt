package app.event

import app.image.ImageV2
import messages.Request
import app.model4.CityType
import results.ResultType

/**
 * A page or city that a post may mention: its id and the name the mention shows, offered in the
 * editor's mention list as the pages and cities of a search are.
 */
data class MentionableRelation(val id: String, val name: String, override val attachments: ResultType = ResultType.PAGE) : Request {
    override val header: ImageV2? get() = null
    override val body: CityType? get() = null
    override val title: String get() = name
    override val subtitle: String get() = id
}

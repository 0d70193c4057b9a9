package app.model.ownership

import app.imaging.ApiContract
import feed.model.SelectionFilter

interface PublishToCitiesRequest : ApiContract {
    /**
     * Targets one post by postId; publishedToCities selects the cities it goes to.
     */
    data class PublishToCitiesParams(val postId: String, val publishedToCities: SelectionFilter)
}

package app.model.ownership

import app.imaging.ApiContract
import feed.model.SelectionFilter

interface PublishToCitiesRequest : ApiContract {
    /**
     * Targets one post by postId; publishedToCities selects the cities it goes to.
     */
    data class Params(val postId: String, val publishedToCities: SelectionFilter)
}

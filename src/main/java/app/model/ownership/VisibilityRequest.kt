package app.model.ownership

import app.content.Visibility
import app.imaging.ApiContract

interface VisibilityRequest : ApiContract {
    /**
     * Sets the post's visibility; postId selects which post is changed.
     */
    data class Params(val postId: String, val visibility: Visibility)
}

package app.search2

import app.config.MediaSource
import app.feed3.SearchCategory
import app.feed3.SearchFilter
import app.imaging.ApiContract

interface FilteredSearch : ApiContract {

    /**
     * Only query is required; filter, return type and scope default to null.
     */
    data class Params(
        val filter: SearchFilter? = null,
        val query: String,
        val returnType: SearchCategory? = null,
        val scope: MediaSource? = null
    )

}

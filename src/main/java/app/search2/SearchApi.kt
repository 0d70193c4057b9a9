package app.search2

import app.config.MediaSource
import app.imaging.ApiContract

interface SearchApi : ApiContract {

    /**
     * returnTypes is a Set, so duplicate types collapse. Scope defaults to null.
     */
    data class Params(val query: String, val returnTypes: Set<String>, val scope: MediaSource? = null)

}

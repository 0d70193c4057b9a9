package app.search2

import app.config.MediaSource
import app.imaging.ApiContract

interface QuerySearch : ApiContract {

    /**
     * Scope has no default here and must be passed explicitly, even when null.
     */
    data class Params(val query: String, val scope: MediaSource?)

}

package app.filter

import app.config.MediaSource

/** Narrows a page list or a page search to the pages of one place. */
sealed interface PageFilter {

    /** The place whose pages are asked for. */
    val source: MediaSource

    data class City(val cityId: String) : PageFilter {
        override val source: MediaSource
            get() = MediaSource.City(cityId)
    }
}

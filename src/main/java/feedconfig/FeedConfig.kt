package feedconfig

import app.locale.Language

/** Whether a feed is shown (open, closed for posting, hidden) and its settings. */
class FeedConfig(private val status: Status, private val settings: Settings? = null) {

    fun status(): Status = status

    fun settings(): Settings? = settings

    sealed interface Status {
        data object Open : Status
        data object Closed : Status
        data object Hidden : Status
    }

    /** The languages the feed's posts are written in. */
    class Settings(private val languages: List<Language>?) {
        fun languages(): List<Language>? = languages
    }
}

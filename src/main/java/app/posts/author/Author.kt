package app.posts.author

import app.config.MediaSource

/** Whose posts a query asks for. */
sealed interface Author {

    fun toMediaSource(): MediaSource

    data class Page(val pageId: String) : Author {
        override fun toMediaSource(): MediaSource = MediaSource.Page(pageId)
    }
}

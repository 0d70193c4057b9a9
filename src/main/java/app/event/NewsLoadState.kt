/*
 * Two results of loading external news: the first batch of items, or a change in the loading flag.
 * Their toString labels differ from the class names.
 */
package app.event

import feed.model.ExternalNewsItem

sealed interface NewsLoadState {
    data class InitialNewsLoaded(val externalNews: List<ExternalNewsItem>) : NewsLoadState {
        override fun toString(): String {
            return "InitialDataLoaded(externalNews=$externalNews)"
        }
    }

    data class NewsLoading(val loading: Boolean) : NewsLoadState {
        override fun toString(): String {
            return "Loading(loading=$loading)"
        }
    }
}

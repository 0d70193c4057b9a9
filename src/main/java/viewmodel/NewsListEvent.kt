package viewmodel

import feed.model.ExternalNewsItem

/**
 * What the news list screen is told: a page of news to add, the news that replace the list, or
 * that loading started or ended.
 */
sealed interface NewsListEvent {
    data class NewsLoaded(val items: List<ExternalNewsItem>) : NewsListEvent
    data class NewsReplaced(val items: List<ExternalNewsItem>) : NewsListEvent
    data class LoadingChanged(val loading: Boolean) : NewsListEvent
}

package noticeboard

import app.notice2.SortOrder

/** What the notice board screen asks of its view model. */
sealed interface NoticeBoardIntent {
    data class SearchQuery(val query: String) : NoticeBoardIntent
    data object ClearSearch : NoticeBoardIntent
    data class SortChanged(val sort: SortOrder) : NoticeBoardIntent
    data object LoadNextPage : NoticeBoardIntent
    data class CategoryChanged(val category: String) : NoticeBoardIntent
}

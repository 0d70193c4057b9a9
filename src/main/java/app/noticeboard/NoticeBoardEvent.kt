package app.noticeboard

import app.notice2.Notice
import app.notice2.SortOrder

/**
 * Error and InitialState implement this interface from their own files.
 */
sealed interface NoticeBoardEvent {
    data class PaginatedDataLoaded(val notices: List<Notice>) : NoticeBoardEvent
    data class CategorySelected(val category: String) : NoticeBoardEvent
    data class SortSelected(val sortSelected: SortOrder) : NoticeBoardEvent
    data class Loading(val loading: Boolean) : NoticeBoardEvent
}

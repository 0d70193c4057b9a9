package app.noticeboard

import app.notice2.Notice
import app.notice2.SortOrder

/**
 * Error, InitialState, ResetState (Java) and the events in package noticeboard implement this
 * interface from their own files.
 */
interface NoticeBoardEvent {
    data class PaginatedDataLoaded(val notices: List<Notice>) : NoticeBoardEvent
    data class CategorySelected(val category: String) : NoticeBoardEvent
    data class SortSelected(val sortSelected: SortOrder) : NoticeBoardEvent
    data class Loading(val loading: Boolean) : NoticeBoardEvent
}

package noticeboard

import app.notice2.Notice
import app.noticeboard.NoticeBoardEvent
import app.ui2.TextHolder

/** The notices that match a search query. */
data class ContentLoaded(val notices: List<Notice>) : NoticeBoardEvent

/** A load failed; the message is shown in a dialog. */
data class ErrorMessage(val message: TextHolder) : NoticeBoardEvent

/** The first page after the category or the sort changed. */
data class NoticesLoaded(val notices: List<Notice>) : NoticeBoardEvent

/** There is no further page to load. */
data object ResetScroll : NoticeBoardEvent

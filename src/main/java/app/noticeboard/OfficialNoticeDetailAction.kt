package app.noticeboard

import app.config.ErrorData
import app.notice2.Notice
import app.ui2.TextHolder

/** What the notice detail view model reports to its screen: a NoticeBoardState. */
typealias OfficialNoticeDetailAction = NoticeBoardState

/** Loading started or ended: LoadingState under the view model's name. */
typealias Loading = LoadingState

/** The notice has been loaded; the screen reads it as notices. */
data class NoticeLoaded(val notice: Notice) : NoticeBoardState {
    val notices: Notice get() = notice
}

/** Loading the notice failed; the screen shows the error's text. */
data class ErrorReceived(val errorData: ErrorData) : NoticeBoardState {
    val message: TextHolder get() = errorData.text
}

package noticeboard

import app.noticeboard.ErrorReceived
import app.noticeboard.NoticeBoardState

/** The notice detail screen's name for what its view model reports. */
typealias NoticeDetailEvent = NoticeBoardState

/** A failure whose text the notice detail screen shows. */
typealias ShowMessage = ErrorReceived

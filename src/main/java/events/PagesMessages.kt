package events

import app.feed.PagesState
import app.ui2.TextHolder

/** Messages that the pages list shows, each in its own style. */
data class ErrorMessage(val message: TextHolder) : PagesState

data class SuccessMessage(val message: TextHolder) : PagesState

data class HintMessage(val message: TextHolder) : PagesState

data class WarningMessage(val message: TextHolder) : PagesState

/** Text shown under the list's title. */
data class InfoMessage(val message: TextHolder) : PagesState

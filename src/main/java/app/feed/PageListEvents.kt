package app.feed

import androidx.annotation.StringRes

/** Messages and navigation that a page list shows besides its items. */
data class SnackbarEvent(@StringRes val message: Int) : LoadEvent

data class ErrorEvent(@StringRes val message: Int) : LoadEvent

data class HintEvent(@StringRes val text: Int) : LoadEvent

data class WarningEvent(@StringRes val message: Int) : LoadEvent

data class OpenPageEvent(val pageId: String) : LoadEvent

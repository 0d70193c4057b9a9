/*
 * Immutable state for the notice detail screen; each helper returns a modified copy.
 */
package app.noticeboard

import app.jobs.UiState
import app.notice2.Notice

data class OfficialNoticeDetailUiState(
    val loading: Boolean = false,
    val notice: Notice? = null,
) : UiState {
    fun withLoading(loading: Boolean): OfficialNoticeDetailUiState {
        return copy(loading = loading)
    }

    /**
     * Storing a notice also clears the loading flag.
     */
    fun withNotice(notice: Notice): OfficialNoticeDetailUiState {
        return copy(loading = false, notice = notice)
    }
}

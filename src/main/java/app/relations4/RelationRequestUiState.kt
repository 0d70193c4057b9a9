/*
 * Screen state holding the initiator and receiver previews, each null by default.
 */
package app.relations4

import app.jobs.UiState
import notifications.PreviewItem

data class RelationRequestUiState(
    val initiator: PreviewItem? = null,
    val receiver: PreviewItem? = null,
) : UiState

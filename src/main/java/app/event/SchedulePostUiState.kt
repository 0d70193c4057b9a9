/*
 * UI state holding three nullable, zone-less schedule date-times.
 */
package app.event

import app.jobs.UiState
import java.time.LocalDateTime

data class SchedulePostUiState(
    val expireAt: LocalDateTime?,
    val publishAt: LocalDateTime?,
    val publishedAt: LocalDateTime?
) : UiState

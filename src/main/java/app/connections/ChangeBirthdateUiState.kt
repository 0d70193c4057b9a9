/*
 * Screen state holding the currently selected birthdate, possibly null.
 */
package app.connections

import app.jobs.UiState
import java.time.LocalDate

data class ChangeBirthdateUiState(
    val date: LocalDate?,
) : UiState

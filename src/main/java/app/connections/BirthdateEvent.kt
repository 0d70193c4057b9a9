/*
 * Event type holding a chosen birthdate, which may be null.
 */
package app.connections

import java.time.LocalDate

sealed interface BirthdateEvent {
    data class BirthdateChanged(
        val date: LocalDate?
    ) : BirthdateEvent
}

/*
 * Events for the user screen: loading, name or birthdate edits, a sent delete request, an error,
 * and opening settings.
 */
package app.connections

import app.digest.DigestToken
import app.model.permission.User
import java.time.LocalDate
import java.time.ZonedDateTime

sealed interface UserEvent {

    sealed class UserEventBase : UserEvent

    /**
     * Carries the loaded user along with a nullable password modification time.
     */
    data class UserLoaded(
        val user: User,
        val passwordLastModified: ZonedDateTime?,
    ) : UserEvent

    data class NameChanged(
        val firstName: String?,
        val lastName: String?,
    ) : UserEvent

    data class BirthdateChanged(val date: LocalDate?) : UserEvent

    data object UserDeleteRequestSent : UserEvent

    data object Error : UserEvent

    data class OpenUserSettings(
        val digest: DigestToken?
    ) : UserEvent
}

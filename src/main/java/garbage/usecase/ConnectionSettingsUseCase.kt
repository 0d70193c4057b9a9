package garbage.usecase

import app.area.GarbageAreaIdNotificationSettings
import app.area.GarbageNotificationSettings
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** Saves new notification settings for one of the user's area connections. */
interface ConnectionSettingsUseCase :
    UseCase<ConnectionSettingsUseCase.ConnectionSettingsState, Either<Failure, GarbageAreaIdNotificationSettings>> {
    data class ConnectionSettingsState(val connectionUuid: String, val settings: GarbageNotificationSettings)
}

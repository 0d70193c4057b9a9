/*
 * Copies the two notification flags, notificationsEnabled and pushNotificationsEnabled, unchanged
 * between the DTO and the domain model. Both directions always return Right, so this mapper never
 * fails.
 */
package app.city.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.model.permission.NotificationSettings
import app.user.model.NotificationSettingsDTO

class NotificationSettingsMapper : Mapper<NotificationSettingsDTO, NotificationSettings> {

    override fun toDomain(
        item: NotificationSettingsDTO
    ): Either<Failure, NotificationSettings> {
        // The domain constructor is called with positional arguments, so the order must stay
        // notificationsEnabled first, then pushNotificationsEnabled.
        return Either.Right(
            NotificationSettings(
                item.notificationsEnabled,
                item.pushNotificationsEnabled,
            )
        )
    }

    override fun toDto(
        item: NotificationSettings
    ): Either<Failure, NotificationSettingsDTO> {
        return Either.Right(
            NotificationSettingsDTO(
                notificationsEnabled = item.notificationsEnabled,
                pushNotificationsEnabled = item.pushNotificationsEnabled,
            )
        )
    }
}

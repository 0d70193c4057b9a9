package garbage.usecase

import app.area.AreaNotificationSettings
import app.area.GarbageAreaIdNotificationSettings
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** Connects the user with a garbage area, with the notification settings to start with. */
interface AreaScheduleUseCase :
    UseCase<AreaScheduleUseCase.AreaScheduleState, Either<Failure, GarbageAreaIdNotificationSettings>> {
    data class AreaScheduleState(val settings: AreaNotificationSettings) {
        val areaId: String get() = settings.areaId
    }
}

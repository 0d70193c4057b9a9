package app.connection

/** The area and notification settings of a new area connection. */
typealias AreaScheduleState = garbage.usecase.AreaScheduleUseCase.AreaScheduleState

/** An area connection and its new notification settings. */
typealias ConnectionSettingsState = garbage.usecase.ConnectionSettingsUseCase.ConnectionSettingsState

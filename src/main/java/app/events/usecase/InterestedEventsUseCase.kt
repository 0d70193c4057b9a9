package app.events.usecase

/** The ids of the events the signed-in user is interested in, under the package the city feed's view model names. */
typealias InterestedEventsUseCase = app.request2.InterestedEventsUseCase

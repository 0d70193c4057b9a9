package events

/** The use case giving the ids of the events the signed-in user is interested in, under the name the feed's view model gives it. */
typealias InterestedEventsQuery = app.request2.InterestedEventsUseCase

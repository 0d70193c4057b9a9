package app.account.requests

/** The use case giving the ids of the pages the signed-in user is connected with, under the name the liked-posts screen's view model gives it. */
typealias Organization = RemoveUserUseCase

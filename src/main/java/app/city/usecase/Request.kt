package app.city.usecase

/** A request for the user's connection with a page, by the page's id (SaveUserUseCase). */
sealed interface Request {
    data class Value(val entityId: String) : Request
}

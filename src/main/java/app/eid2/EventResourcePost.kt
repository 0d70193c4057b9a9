package app.eid2

import app.failure.Failure
import app.model.permission.User

/**
 * Effects of the sign-in form: loading, the signed-in user, or the failure of the attempt.
 */
sealed interface EventResourcePost {
    data class ToggleLoading(val isLoading: Boolean) : EventResourcePost
}

data class ReferenceHolder(val user: User) : EventResourcePost

data class FileUploadResult(val failure: Failure) : EventResourcePost

package app.eid2

import app.failure.Failure
import app.model.permission.User

/**
 * What the sign-in form's view model tells the form: whether submit is enabled, the signed-in user
 * to hand on, or the failure of the attempt.
 */
sealed interface ViewEffect {

    /** The view model names the flag isLoading; true enables the submit button. */
    data class SubmitEnabled(val enabled: Boolean) : ViewEffect {
        val isLoading: Boolean get() = enabled
    }
}

typealias EventResourcePost = ViewEffect

/** A sign-in succeeded; the form hands the signed-in user on to the flow's shared view model. */
data class SubmitRequest(val credentials: User) : ViewEffect

data class ErrorEvent(val failure: Failure) : ViewEffect

typealias ReferenceHolder = SubmitRequest

typealias FileUploadResult = ErrorEvent

/** What the eID flow's shared view model tells its screens. */
interface ViewEvent

/** Any event of the eID flow, as the flow's screens collect them. */
typealias EidLoginEvent = ViewEvent

/** The identity check came back with the user it found. */
typealias EidInitialEvent = EidResult

/** The form may be submitted. */
object ReadyToSubmit : ViewEvent

/** The sign-in form signed the user in. */
data class LoginSubmitted(val credentials: User) : UserAction

package app.eid2

import app.config.ErrorData
import app.failure.Failure
import app.user.model2.AuthResponse

/** Effects of the eID login flow, besides EidSucceeded and EidResult. Home opens the identity provider's login page. */
typealias Home = EidEffect.Navigation.ResultFragment

/** The sign-in with email or phone and password instead, which the eID screen stacks over its login page. */
typealias Retry = EidEffect.BackStackFragment

typealias Complete = EidEffect.Navigation.LoginRedirect

data class CreateUserEffect(val isNew: Boolean) : EidEffect {
    /** An existing user is signed in; a new one goes through onboarding. */
    val loggedIn get() = !isNew
}

data class ForwardEffect(val payload: Any) : EidEffect {
    val text get() = payload
}

data class ConfigEffect(val appConfig: AuthResponse) : EidEffect {
    val result get() = appConfig
}

data class ErrorEffect(val failure: Failure) : EidEffect

data class ErrorMessageEffect(val errorMessage: ErrorData) : EidEffect {
    val data get() = errorMessage
}

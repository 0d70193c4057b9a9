package app.eid2

import app.config.ErrorData
import app.failure.Failure
import app.user.model2.AuthResponse

/** Effects of the eID login flow, besides EidSucceeded and EidResult. */
object Home : EidEffect

object Retry : EidEffect

object Complete : EidEffect

data class CreateUserEffect(val isNew: Boolean) : EidEffect

data class ForwardEffect(val payload: Any) : EidEffect

data class ConfigEffect(val appConfig: AuthResponse) : EidEffect

data class ErrorEffect(val failure: Failure) : EidEffect

data class ErrorMessageEffect(val errorMessage: ErrorData) : EidEffect

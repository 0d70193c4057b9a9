package app.error

import app.failure.Failure

/**
 * Why a rich-text node, mark or attribute set could not be built from its data.
 */
sealed class BuildError : Failure.Base() {
    object MissingAttrs : BuildError()
    object WrongAttrsType : BuildError()
    object MissingText : BuildError()
    data class MissingField(val field: String) : BuildError()
    data class Invalid(val message: String) : BuildError()
    data class InvalidRoot(val message: String) : BuildError()
    data class Message(val message: String) : BuildError()
    data class NotSupported(val message: String) : BuildError()
    data class UnsupportedAttributes(val message: String) : BuildError()
    data class UnsupportedNode(val message: String) : BuildError()
}

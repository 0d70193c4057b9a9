/*
 * Sealed action hierarchy that extends Failure.Base, with NoAction as a stateless singleton case.
 */
package app.messages

import app.failure.Failure

sealed class Action : Failure.Base() {
    object NoAction : Action()
}

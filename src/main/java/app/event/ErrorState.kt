/*
 * Wraps error data so that an error can travel as a ListAction.
 */
package app.event

import app.config.ErrorData

data class ErrorState(
    val errorData: ErrorData,
) : ListAction {
    override fun toString(): String {
        return "Error(errorData=$errorData)"
    }
}

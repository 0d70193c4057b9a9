/*
 * Runs an ApiContract's send inside the contract's own coroutine context and returns its result to
 * the suspended caller.
 */
package app.imaging

import kotlinx.coroutines.withContext

object CoroutineHelper {

    suspend fun callSuspending(
        apiContract: ApiContract,
        message: Any?,
    ): Any? = callSuspendingInContext(apiContract, message)

    suspend fun callSuspendingInContext(
        apiContract: ApiContract,
        message: Any?,
    ): Any? = withContext(apiContract.context) { apiContract.send(message) }
}

/*
 * A PostEditor<Unit> callback that logs, through Logger2, either the named operation's completion
 * or its error message.
 */
package logging

import callback.PostEditor
import logger.Logger2
import result.Unit

class CompletionLogger(
    private val operationName: String
) : PostEditor<Unit> {

    override fun onSuccess(result: Unit) {
        Logger2.log("$operationName completed")
    }

    override fun onError(error: Exception) {
        // If error.message is null, the string template prints "null".
        Logger2.log("$operationName error: ${error.message}")
    }
}

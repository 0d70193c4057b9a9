/*
 * Wraps a one-argument function as a lifecycle Observer whose onChanged calls it. Equality and
 * hash follow the wrapped function, so two wrappers of the same function count as the same
 * observer.
 */
package app.viewdata

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun hashCode(): Int = function.hashCode()

    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter &&
            function == (other as FunctionAdapter).getFunctionDelegate()

    override fun onChanged(value: Any?) =
            function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

}

/*
 * Lets a plain Kotlin function act as a LiveData Observer. getFunctionDelegate exposes the wrapped
 * function, so equals can match this wrapper against any other observer that is also a
 * FunctionAdapter around the same function, and hashCode stays consistent with that.
 */
package app.bonusworld.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equality follows the wrapped function.
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T)
    {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean
    {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int
    {
        return function.hashCode()
    }
}

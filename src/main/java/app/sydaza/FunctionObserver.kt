/*
 * Makes equality and hashing follow the wrapped function, so two wrappers around the same function
 * instance count as the same observer.
 */
package app.sydaza

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to [androidx.lifecycle.Observer]. */
class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal only to Observers that are also FunctionAdapters with an equal delegate.
        return other is Observer<*> &&
                (other as? FunctionAdapter)?.functionDelegate == functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}

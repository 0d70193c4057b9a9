/*
 * Holds up to maxPoolSize reusable instances in a fixed array used as a stack. Release pushes onto
 * the top and acquire pops the most recent one, or returns null when empty. It takes no lock.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val elements: Array<Any?>
    private var size: Int = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        elements = arrayOfNulls(maxPoolSize)
    }

    /**
     * Compares by reference, not equals, and scans only the first size slots.
     */
    private fun contains(instance: Any): Boolean {
        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        } else {
            // When the pool is full, the instance is not stored, and false tells the caller it
            // still owns it.
            return false
        }
    }

    override fun acquire(): T? {
        return if (size > 0) {
            @Suppress("UNCHECKED_CAST")
            val instance = elements[size - 1] as T
            // Clears the vacated slot so the pool keeps no reference to a handed-out instance.
            elements[size - 1] = null
            size--
            instance
        } else {
            null
        }
    }
}

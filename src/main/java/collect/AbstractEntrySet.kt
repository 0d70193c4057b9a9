/*
 * Sends entry removal and membership checks to two abstract hooks that take any Map.Entry, so
 * subclasses supply only those two lookups.
 */
package collect

import collection.BaseMutableSet

/*
 * This set version handles the entry-specific parts of the Set contract.
 */
internal abstract class AbstractEntrySet<K, V> : BaseMutableSet<MutableMap.MutableEntry<K, V>>() {

    final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return doRemoveEntry(element)
    }

    abstract fun doRemoveEntry(element: Map.Entry<*, *>): Boolean

    final override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        return containsEntry(element)
    }

    abstract fun doContainsEntry(element: Map.Entry<*, *>): Boolean

    /**
     * Accepts entries of any key and value type; contains also goes through here to
     * doContainsEntry.
     */
    fun containsEntry(element: Map.Entry<*, *>): Boolean {
        return doContainsEntry(element)
    }
}

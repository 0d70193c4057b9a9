/*
 * Wraps a LinkedHashMap in access order: get and put move a key to the end, so entries() iterates
 * from least to most recently used.
 */
package app.util

class LruMap(initialCapacity: Int, loadFactor: Float) {
    private val map: LinkedHashMap<Any, Any>

    init {
        map = LinkedHashMap<Any, Any>(initialCapacity, loadFactor, true)
    }

    fun get(key: Any): Any? = map.get(key)

    fun entries(): MutableSet<MutableMap.MutableEntry<Any, Any>> = map.entries

    fun isEmpty(): Boolean = map.isEmpty()

    fun put(key: Any, value: Any): Any? = map.put(key, value)

    fun remove(key: Any): Any? = map.remove(key)
}

package app.extensions

/**
 * With a non-empty other, only its keys remain; {a:[1], b:[2]} merged with {a:[3]} gives {a:[1,
 * 3]}.
 */
fun <K, V> Map<K, List<V>>.mergeLists(other: Map<K, List<V>>?): Map<K, List<V>> =
    if (other.isNullOrEmpty())
        this
    else
        other.mapValues { (key, _) ->
            appendToList(key, other[key])[key] ?: emptyList()
        }

fun <K, V> Map<K, List<V>>.appendToList(key: K, list: List<V>?): Map<K, List<V>> {
    if (list.isNullOrEmpty()) return this
    return this + (key to this[key].plusOrReplace(list))
}

inline fun <K, V> MutableMap<K, V>.consumeMap(action: MutableMap<K, V>.() -> Unit) {
    action()
    clear()
}

/**
 * Hands each map the flow holds on to action while it is not empty, then empties the flow, so
 * every entry is handled once.
 */
suspend fun <K, V> kotlinx.coroutines.flow.MutableStateFlow<Map<K, V>>.consumeMap(action: suspend (Map<K, V>) -> Unit) {
    collect { map ->
        if (map.isNotEmpty()) {
            action(map)
            compareAndSet(map, emptyMap())
        }
    }
}

/** Hands [map]'s entries to action once, if it holds any, then empties it. */
suspend fun <K, V> consumeMap(map: MutableMap<K, V>, action: suspend (Map<K, V>) -> Unit) {
    if (map.isNotEmpty()) {
        action(map.toMap())
        map.clear()
    }
}

/** [mergeLists] with both maps as arguments. */
@JvmName("mergeListsOf")
fun <K, V> mergeLists(map: Map<K, List<V>>, other: Map<K, List<V>>?): Map<K, List<V>> = map.mergeLists(other)

package maps

/** The map with items appended to the list under key; null items leave the map as it is. */
fun <K, V> mergeLists(map: Map<K, List<V>>, key: K, items: List<V>?): Map<K, List<V>> {
    if (items == null) return map
    return map + (key to map[key].orEmpty() + items)
}

package app.ui2

/**
 * The last request that was sent under one key (its query and when), and how long the same query
 * is held back afterwards (maxLatency, in milliseconds).
 */
class Role(var entry: Entry?, val maxLatency: Long = 500) {

    constructor(query: String?, timestamp: Long) : this(Entry(query, timestamp))

    class Entry(var query: String?, var timestamp: Long)
}

/*
 * Holds untyped city and page connection lists as a feed's initial data.
 */
package app.feed

interface FeedInitialData {
    data class InitialData(
        val cityConnections: List<Any?>,
        val pageConnections: List<Any?>
    ): FeedInitialData
}

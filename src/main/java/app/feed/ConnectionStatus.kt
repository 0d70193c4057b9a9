/*
 * Pairs a connection flag with the set of connected page ids as a FeedAction4.
 */
package app.feed

data class ConnectionStatus(
    val isConnected: Boolean,
    val connectedPageIds: Set<String>
) : FeedAction4

package listeners

/** An adapter that hands its feed rows the FeedListener their clicks go to. */
interface FeedListenerProvider {

    val listener: FeedListener?
}

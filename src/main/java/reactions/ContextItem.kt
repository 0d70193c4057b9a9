package reactions

/**
 * An adapter that hands its reaction listener to the view holders it binds.
 */
interface ContextItem {
    val reactionListener: ReactionListener?
}

package postactions

import feedevents.PostReaction

/** A post list whose rows report the taps on their posts to the host. */
interface PostActions {
    fun setPostListener(listener: PostActionsHost?)

    /** Shows a reaction given on the screen on its post's row. */
    fun applyReaction(reaction: PostReaction)
}

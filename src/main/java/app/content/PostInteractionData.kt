/*
 * Carries how a post reached the user and builds a StatEvent.PostContext from that for a given
 * screen.
 */
package app.content

import app.insights.StatEvent

data class PostInteractionData(
    val isRecommended: Boolean,
    val connectedWithPage: Boolean,
    val cityId: String?,
    val sharedIn: String?
) {
    /**
     * Copies the four fields unchanged and adds the given screen; every alias below returns
     * exactly this result.
     */
    fun toState(screen: StatEvent.Screen): StatEvent.PostContext {
        return StatEvent.PostContext(
            isRecommended = this.isRecommended,
            connectedWithPage = this.connectedWithPage,
            screen = screen,
            cityId = this.cityId,
            sharedIn = this.sharedIn
        )
    }

    /** toState under the names the feed screens use. */
    fun toTrackingEvent(screen: StatEvent.Screen) = toState(screen)

    fun forScreen(screen: StatEvent.Screen) = toState(screen)

    fun toContext(screen: StatEvent.Screen) = toState(screen)

    fun toOrigin(screen: StatEvent.Screen) = toState(screen)

    fun toEventContext(screen: StatEvent.Screen) = toState(screen)
}

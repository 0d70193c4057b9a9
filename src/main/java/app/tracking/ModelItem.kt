package app.tracking

import app.insights.StatEvent

/**
 * A list item that the impression tracker times while it is on screen and logs once it has left
 * the screen.
 */
interface ModelItem {
    fun model(): ImpressionModel

    /** What a seen item logs: the key its timer runs under, and its impressions on a screen. */
    interface ImpressionModel {
        val impressionId: Any

        fun impressions(screen: StatEvent.Screen): List<StatEvent.Impression>
    }
}

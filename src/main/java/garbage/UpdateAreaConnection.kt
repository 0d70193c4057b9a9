/*
 * Pairs a connection id with the garbage notification settings meant for it, as a value holder.
 * Its only behaviour is equality, hashing and the string form over both fields.
 */
package garbage

import app.area.GarbageNotificationSettings

class UpdateAreaConnection(
    val connectionId: String,
    val updateAreaConnection: GarbageNotificationSettings
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateAreaConnection) return false

        if (connectionId != other.connectionId) return false
        if (updateAreaConnection != other.updateAreaConnection) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal instances produce the same hash.
     */
    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        result = 31 * result + updateAreaConnection.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateAreaConnection(connectionId=$connectionId, updateAreaConnection=$updateAreaConnection)"
    }
}

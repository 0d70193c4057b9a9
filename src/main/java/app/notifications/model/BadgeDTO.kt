/*
 * Serializable carrier of a badge count, with equality and hashing by that count alone, so two
 * instances with the same count are interchangeable.
 */
package app.notifications.model

import kotlinx.serialization.Serializable

@Serializable
class BadgeDTO(
    val badgeCount: Long
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeDTO) return false

        if (badgeCount != other.badgeCount) return false

        return true
    }

    override fun hashCode(): Int {
        return badgeCount.hashCode()
    }

    override fun toString(): String {
        return "BadgeDTO(badgeCount=$badgeCount)"
    }

}

package feed.model

import java.time.ZonedDateTime

/**
 * Exposes an id and a name together with two points in time. Kotlin copy of Timestamped.java, whose
 * Kotlin implementers override its getters as properties.
 */
interface Timestamped {

    val id: String

    val name: String

    /**
     * Creation and last-update times carry their zone with them.
     */
    val createdAt: ZonedDateTime?

    val updatedAt: ZonedDateTime?
}

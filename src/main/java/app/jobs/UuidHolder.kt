package app.jobs

import java.util.UUID

/**
 * Gives each one-shot event its own id.
 */
abstract class UuidHolder {

    // Every instance gets its own random id.
    val id: UUID = UUID.randomUUID()
}

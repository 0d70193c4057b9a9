package app.jobs

import java.util.UUID

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class UuidHolder {

    // Every instance gets its own random id.
    val id: UUID = UUID.randomUUID()
}

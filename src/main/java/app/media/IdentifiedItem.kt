/*
 * Something that is told apart from others by a UUID.
 */
package app.media

import java.util.UUID

interface IdentifiedItem {
    val id: UUID
}

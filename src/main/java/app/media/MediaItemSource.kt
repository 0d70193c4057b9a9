/*
 * A media source with a UUID id and a title.
 */
package app.media

import java.util.UUID

interface MediaItemSource {
    val id: UUID
    val title: String
}

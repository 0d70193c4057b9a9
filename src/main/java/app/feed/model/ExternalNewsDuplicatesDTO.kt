/*
 * Wraps full ExternalNewsDTO items under a required "duplicates" key.
 */
package app.feed.model

import kotlinx.serialization.Serializable

@Serializable
data class ExternalNewsDuplicatesDTO(
    val duplicates: List<ExternalNewsDTO>
)

/*
 * Serializable pairing of a language code with the name text in that language.
 */
package translation

import kotlinx.serialization.Serializable

@Serializable
data class Translation(
    val language: String,
    val name: String
)

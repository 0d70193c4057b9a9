/*
 * Carries one string, serialized under the JSON key "digest".
 */
package digest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DigestTokenDTO(
  @SerialName("digest")
  val digestToken: String
)

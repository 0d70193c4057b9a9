/*
 * Holds a session id, a timestamp and custom keys, which are empty by default.
 */
package events

data class EventMetadata @JvmOverloads constructor(
  val sessionId: String,
  val timestamp: Long,
  val additionalCustomKeys: Map<String, String> = mapOf()
)

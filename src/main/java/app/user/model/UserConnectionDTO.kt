/*
 * Pairs a connection id with its type, both plain strings.
 */
package app.user.model

import kotlinx.serialization.Serializable

@Serializable data class UserConnectionDTO(val id: String, val type: String)

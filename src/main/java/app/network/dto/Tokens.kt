/*
 * Serializable holder for the access, client and refresh tokens.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sentryString is fixed at construction as the three tokens' String hash codes, comma-separated,
 * in access, client, refresh order.
 */
@Serializable
@SerialName("com.evtevan.v2.core.network.data.Tokens")
data class Tokens(
    val accessToken: String,
    val clientToken: String,
    val refreshToken: String,
) {
    // Serialized, but not part of equals/hashCode/toString/copy
    val sentryString: String = "${accessToken.hashCode()}, ${clientToken.hashCode()}, ${refreshToken.hashCode()}"
}

/*
 * Reduces the bearer, client and refresh token headers of a request or response to three
 * comma-joined hash codes instead of the token values; a missing header hashes to 0.
 */
package app.extensions

import okhttp3.Request
import okhttp3.Response

fun Request.authHeaderHash(): String {
    val bearer = headers["Authorization"]?.removePrefix("Bearer ").hashCode()
    val client = headers["client-token"].hashCode()
    val refresh = headers["refresh-token"].hashCode()
    return "$bearer, $client, $refresh"
}

fun Response.accessHeaderHash(): String {
    val bearer = headers["access-token"]?.removePrefix("Bearer ").hashCode()
    val client = headers["client-token"].hashCode()
    val refresh = headers["refresh-token"].hashCode()
    return "$bearer, $client, $refresh"
}

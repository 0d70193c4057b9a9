package app.extensions

import wi.B_2
import wi.D_2

/**
 * Values become hash codes; a missing header gives 0, and the Bearer prefix is dropped first.
 */
fun B_2.authHeaderHash(): String {
    val bearer = f().d("Authorization")?.removePrefix("Bearer ").hashCode()
    val client = f().d("client-token").hashCode()
    val refresh = f().d("refresh-token").hashCode()
    return "$bearer, $client, $refresh"
}

fun D_2.accessHeaderHash(): String {
    val bearer = c0().d("access-token")?.removePrefix("Bearer ").hashCode()
    val client = c0().d("client-token").hashCode()
    val refresh = c0().d("refresh-token").hashCode()
    return "$bearer, $client, $refresh"
}

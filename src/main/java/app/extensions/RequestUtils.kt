package app.extensions

import app.network.dto.Tokens
import org.json.JSONObject
import wi.B_2
import wi.C_2
import wi.D_2
import wi.E_2
import wi.x_2

/**
 * Returns an empty string when b() or t() gives null.
 */
fun D_2.readBodyString(): String {
    val source = b()?.t() ?: return ""
    source.K0(Int.MAX_VALUE.toLong())
    return source.e().I1().G()
}

fun E_2.readResponseBodyString(): String {
    val source = t()
    source.K0(Int.MAX_VALUE.toLong())
    return source.e().I1().G()
}

/**
 * Pairs are collected into a map first, so a repeated key keeps its last value.
 */
fun jsonBody(vararg params: Pair<String, Any?>): C_2 {
    val json = JSONObject(mapOf(*params)).toString()
    val body = C_2.Companion.c(json, x_2.e.b("application/json; charset=utf-8"))
    return body
}

/**
 * Counts the steps along y0() until it is null, giving 0 when the first call is null.
 */
fun D_2.countParents(): Int {
    var count = 0
    var parent = y0()
    while (parent != null) {
        count++
        parent = parent.y0()
    }
    return count
}

fun B_2.withBearer(tokens: Tokens): B_2 =
    i()
        .h("Authorization", "Bearer ${tokens.accessToken}")
        .b()

fun B_2.withClientToken(tokens: Tokens): B_2 =
    i()
        .h("client-token", tokens.clientToken)
        .b()

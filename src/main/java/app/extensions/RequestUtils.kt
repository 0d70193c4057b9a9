/*
 * Helpers for OkHttp: reading a body as text without consuming it, building a JSON body, counting
 * prior responses, and adding auth headers from tokens.
 */
package app.extensions

import app.network.dto.Tokens
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

fun Response.readBodyString(): String {
    val source = body?.source() ?: return ""
    // Buffers the body and reads a clone of the buffer, so the body itself stays unread for later
    // readers.
    source.request(Int.MAX_VALUE.toLong())
    return source.buffer.clone().readUtf8()
}

fun ResponseBody.readResponseBodyString(): String {
    val source = source()
    source.request(Int.MAX_VALUE.toLong())
    return source.buffer.clone().readUtf8()
}

fun jsonBody(vararg params: Pair<String, Any?>): RequestBody {
    val json = JSONObject(mapOf(*params)).toString()
    return json.toRequestBody("application/json; charset=utf-8".toMediaType())
}

/**
 * Example: a response reached after two redirects has two prior responses, so this returns 2.
 */
fun Response.countParents(): Int {
    var count = 0
    var parent = priorResponse
    while (parent != null) {
        count++
        parent = parent.priorResponse
    }
    return count
}

fun Request.withBearer(tokens: Tokens): Request =
    newBuilder()
        .header("Authorization", "Bearer ${tokens.accessToken}")
        .build()

fun Request.withClientToken(tokens: Tokens): Request =
    newBuilder()
        .header("client-token", tokens.clientToken)
        .build()

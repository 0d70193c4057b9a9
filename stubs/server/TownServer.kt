// Stand-in for the town app's REST server, which can't be had here: a small working replacement on this machine's
// loopback address. Port: the setting `server.port` (system property or environment variable SERVER_PORT, default
// 8089; 0 takes a free one). State lives in memory, seeded from seed.json beside this file; every answer is computed
// from what was stored or posted. Start it alone with `build/mvn -Pserver process-classes` (README).
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One request as the routes see it: path parameters, query, JSON body and the signed-in account, if any. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val rawBody: ByteArray,
    val store: Store,
) {
    var params: Map<String, String> = emptyMap()
    val body: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(rawBody)).asJsonObject }.getOrNull() ?: JsonObject()
    }
    val token: String? get() = headers["authorization"]?.removePrefix("Bearer ")?.trim()
    val userId: String? get() = token?.let { store.accessTokens[it] }

    fun param(name: String) = params.getValue(name)

    /** This server's address as the client reached it, for the links it hands out. */
    val base: String get() = "http://${headers["host"] ?: "127.0.0.1"}/"

    /** One part of a multipart/form-data body: the file name and type (for a file part) and the bytes. */
    class Part(val fileName: String?, val type: String?, val bytes: ByteArray) {
        val text: String get() = String(bytes)
    }

    /** The parts of a multipart/form-data body by name. */
    val form: Map<String, Part> by lazy {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return@lazy emptyMap()
        String(rawBody, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("(?i)content-type: *([^\r\n;]+)").find(head)?.groupValues?.get(1)
            name to Part(file, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    /** The signed-in account's id, or a 401 when the request has no valid access token. */
    fun requireUser(): String = userId ?: fail(401, "authorization_failed")
}

/** What a route answers: a status, a JSON body and headers. */
class Reply(val status: Int, val body: JsonElement? = null, val headers: Map<String, String> = emptyMap(), val raw: ByteArray? = null) {
    /** An error answer; [code] is the ErrorBody's errorCode, which the app's error filters match; [text] its message. */
    class Failure(val status: Int, code: String, val text: String? = null) : RuntimeException(code)
}

fun ok(body: JsonElement? = null, headers: Map<String, String> = emptyMap()) = Reply(200, body, headers)
fun fail(status: Int, code: String, text: String? = null): Nothing = throw Reply.Failure(status, code, text)

/** The sentences of the error answers' `message`, which the app shows to the user: by code, else by status. */
private val sentences = mapOf(
    "maintenance_mode" to "The service is being maintained. Please try again later.",
    "upgrade_required" to "This version of the app is no longer supported. Please update the app.",
    "transaction_code_invalid" to "This receipt code is not valid.",
    "transaction_already_recorded" to "This receipt has already been recorded.",
    "not_enough_coins" to "You do not have enough coins for this coupon.",
    "not_enough_stamps" to "This card does not have enough stamps yet.",
    "nfc_code_invalid" to "This code could not be verified.",
    "nfc_code_inactive" to "This code is no longer active.",
    "invalid_verification_token" to "The verification code is not correct.",
    "wrong_credentials_password_not_correct" to "The password is not correct.",
    "user_with_that_email_already_exists" to "An account with this email address already exists.",
    "user_with_that_phone_number_already_exists" to "An account with this phone number already exists.",
)

private fun sentence(status: Int, code: String?): String = sentences[code] ?: when (status) {
    400 -> "The request could not be processed."
    401 -> "Please sign in again."
    403 -> "You are not allowed to do this."
    404 -> "This content could not be found."
    409 -> "This has already been done."
    else -> "Something went wrong. Please try again later."
}

private class Route(val method: String, val pattern: String, val handle: (Call) -> Reply) {
    private val parts = pattern.trim('/').split('/')

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val given = path.trim('/').split('/')
        if (given.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        for ((want, got) in parts.zip(given)) {
            if (want.startsWith("{")) params[want.trim('{', '}')] = URLDecoder.decode(got, "UTF-8")
            else if (want != got) return null
        }
        return params
    }

    /** Literal segments win over parameters, so `users/me` is not `users/{id}`. */
    val literalCount = parts.count { !it.startsWith("{") }
}

class TownServer(port: Int = defaultPort()) {
    val store = Store.seeded()
    private val routes = mutableListOf<Route>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address the app's `server_url` setting names. */
    val url: String get() = "http://${http.address.hostString}:${http.address.port}/"

    init {
        AuthRoutes.register(this)
        ContentRoutes.register(this)
        CityServiceRoutes.register(this)
        BonusRoutes.register(this)
        WasteRoutes.register(this)
        PageRoutes.register(this)
        http.createContext("/") { exchange -> serve(exchange) }
    }

    fun on(method: String, pattern: String, handle: (Call) -> Reply) {
        routes += Route(method, pattern, handle)
    }

    fun start(): TownServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun serve(exchange: HttpExchange) {
        // Leading slashes merge, as on a web server: a base URL ending in '/' gives "//path", which would parse as a host.
        val uri = java.net.URI(exchange.requestURI.toString().replaceFirst(Regex("^/+"), "/"))
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val call = Call(exchange.requestMethod, uri.path, query, headers, exchange.requestBody.readBytes(), store)
        // `substatus` is the older API's name of the code (its client, which names an Accept-Version, reads it); the
        // newer API's error body has no such field.
        fun error(status: Int, code: String?, text: String? = null) = Reply(status, json("statusCode" to status, "errorCode" to code,
            "message" to (text ?: sentence(status, code)),
            "errorType" to if (status < 500) "client_error" else "server_error", "timestamp" to Store.now()).apply {
            if ("accept-version" in headers) addProperty("substatus", code) })
        val reply = try {
            if (store.maintenance) fail(503, "maintenance_mode")
            // The app names its version in the User-Agent, `<app>/<version>/<system>`.
            val version = headers["user-agent"]?.split('/')?.getOrNull(1)?.split('.')?.map { it.toIntOrNull() ?: 0 }
            val oldest = store.minAppVersion?.split('.')?.map { it.toIntOrNull() ?: 0 }
            if (version != null && oldest != null && version.zip(oldest).firstOrNull { it.first != it.second }
                    .let { it != null && it.first < it.second }) fail(426, "upgrade_required")
            val route = routes.mapNotNull { r -> r.match(call.method, call.path)?.let { r to it } }
                .maxByOrNull { it.first.literalCount } ?: fail(404, "not_found")
            call.params = route.second
            synchronized(store) { route.first.handle(call) }
        } catch (e: Reply.Failure) {
            error(e.status, e.message, e.text)
        } catch (e: RuntimeException) {
            // A request the data can't answer (a malformed body, a missing field) still gets the app's error form.
            e.printStackTrace()
            error(500, "internal_error")
        }
        println("[server] ${call.method} ${uri} -> ${reply.status}")
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val bytes = reply.raw ?: reply.body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        if (bytes.isNotEmpty() && reply.raw == null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Writes null members too: the app's DTOs require nullable fields such as `nextUrl` to be present. */
        private val gson = GsonBuilder().serializeNulls().create()

        fun defaultPort(): Int =
            (System.getProperty("server.port") ?: System.getenv("SERVER_PORT"))?.toIntOrNull() ?: 8089

        @JvmStatic
        fun main(args: Array<String>) {
            val server = TownServer().start()
            println("[server] the town's REST server stand-in listens on ${server.url}")
        }
    }
}

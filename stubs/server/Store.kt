// Part of the REST server stand-in (see TownServer.kt): the server's state, in memory, seeded from seed.json.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.Base64
import java.util.UUID

/** Accounts, tokens and pending verifications, plus one list of JSON documents per collection. */
class Store(seed: JsonObject) {
    class Account(val userId: String, var login: String, var password: String, var passwordChangedAt: String)
    class Verification(val id: String, val code: String, val login: String, val password: String?)

    val accounts = mutableMapOf<String, Account>()
    val accessTokens = mutableMapOf<String, String>()
    val refreshTokens = mutableMapOf<String, String>()
    val verifications = mutableMapOf<String, Verification>()
    /** The server's gates: while in maintenance it answers every request 503; apps older than minAppVersion get 426. */
    var maintenance = false
    var minAppVersion: String? = null
    /** Uploaded files by id: content type and bytes. */
    val files = mutableMapOf<String, Pair<String, ByteArray>>()
    private val collections = mutableMapOf<String, MutableList<JsonObject>>()

    init {
        for ((name, items) in seed.entrySet()) {
            if (name == "accounts") continue
            collections[name] = items.asJsonArray.map { it.asJsonObject }.toMutableList()
        }
        seed.getAsJsonArray("accounts")?.forEach {
            val a = it.asJsonObject
            accounts[a["login"].asString] =
                Account(a["userId"].asString, a["login"].asString, a["password"].asString, now())
        }
    }

    fun all(collection: String): MutableList<JsonObject> = collections.getOrPut(collection) { mutableListOf() }

    fun find(collection: String, id: String): JsonObject? = all(collection).firstOrNull { it.id == id }

    fun get(collection: String, id: String): JsonObject =
        find(collection, id) ?: fail(404, "${collection.removeSuffix("s")}_not_found")

    /** Stores a new document under a fresh `_id`, with its creation time, and returns it. */
    fun insert(collection: String, doc: JsonObject): JsonObject = doc.apply {
        if (!has("_id")) addProperty("_id", newId())
        if (!has("createdAt")) addProperty("createdAt", now())
        all(collection).add(0, this)
    }

    fun remove(collection: String, id: String) {
        if (!all(collection).removeIf { it.id == id }) fail(404, "${collection.removeSuffix("s")}_not_found")
    }

    /** Issues a fresh access, refresh and client token for the account, as the response headers that carry them. */
    fun signIn(userId: String): Map<String, String> {
        val access = newId() + newId()
        val refresh = newId() + newId()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return mapOf("access-token" to "Bearer $access", "refresh-token" to refresh, "client-token" to newId())
    }

    fun signOut(userId: String, token: String?, everywhere: Boolean) {
        accessTokens.entries.removeIf { (t, u) -> u == userId && (everywhere || t == token) }
        if (everywhere) refreshTokens.entries.removeIf { it.value == userId }
    }

    companion object {
        fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(24)
        fun now(): String = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString()

        fun seeded(): Store {
            val text = Store::class.java.getResourceAsStream("/server/seed.json")?.reader()?.readText()
                ?: error("seed.json is not on the class path")
            return Store(JsonParser.parseString(text).asJsonObject)
        }
    }
}

val JsonObject.id: String? get() = get("_id")?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

fun jsonArray(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((k, v) in pairs) when (v) {
        null -> add(k, com.google.gson.JsonNull.INSTANCE)
        is JsonElement -> add(k, v)
        is String -> addProperty(k, v)
        is Number -> addProperty(k, v)
        is Boolean -> addProperty(k, v)
        is Iterable<*> -> add(k, jsonArray(v.map { it as JsonElement }))
        else -> addProperty(k, v.toString())
    }
}

/** Copies the body's fields onto the document (nested objects field by field), leaving out the ones the server owns. */
fun JsonObject.merge(changes: JsonObject): JsonObject = apply {
    for ((k, v) in changes.entrySet()) if (k != "_id" && k != "createdAt") {
        val old = get(k)
        if (old != null && old.isJsonObject && v.isJsonObject) old.asJsonObject.merge(v.asJsonObject).remove("updatedAt") else add(k, v)
    }
    addProperty("updatedAt", Store.now())
}

/**
 * A page of a list as PagedListDTO carries it: `data`, `url`, `previousUrl`, `nextUrl`. The app sends
 * `pagination=limit:N,after:<value> <id>` (its legacy format) or, on v2 paths, the same cursor as Base64 JSON
 * `{"postsCursor":{"after":id,"afterValue":value}}`; the next link carries the cursor after the last item.
 */
fun page(call: Call, items: List<JsonObject>, defaultLimit: Int = 20): JsonObject {
    val pagination = call.query["pagination"]
    val v2 = call.path.trim('/').startsWith("v2/")
    var limit = defaultLimit
    var after: String? = null
    if (pagination != null) {
        if (v2) {
            runCatching {
                val cursor = JsonParser.parseString(String(Base64.getDecoder().decode(pagination))).asJsonObject
                after = cursor.getAsJsonObject("postsCursor")?.str("after")
            }
        } else for (pair in pagination.split(',')) {
            val (key, value) = (pair.split(':', limit = 2) + "").take(2)
            when (key) {
                "limit" -> limit = value.toIntOrNull() ?: limit
                "after" -> after = value.substringAfterLast(' ')
            }
        }
    }
    val start = after?.let { id -> items.indexOfFirst { it.id == id } + 1 } ?: 0
    val slice = items.drop(start).take(limit)
    val last = slice.lastOrNull()
    val next = if (last != null && start + slice.size < items.size) {
        val value = last.str("createdAt") ?: ""
        if (v2) {
            val cursor = json("postsCursor" to json("after" to last.id, "afterValue" to value))
            "${call.path}?pagination=" + Base64.getEncoder().encodeToString(cursor.toString().toByteArray())
        } else {
            "${call.path}?pagination=" + java.net.URLEncoder.encode(
                "limit:$limit,after:${java.net.URLEncoder.encode(value, "UTF-8")} ${last.id}", "UTF-8")
        }
    } else null
    return json("data" to jsonArray(slice), "url" to call.path, "previousUrl" to null, "nextUrl" to next)
}

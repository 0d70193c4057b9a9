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
 * Whether the document lies in the period that a `*-period` parameter names (`current`, `past`, `upcoming`), by the
 * clock: it begins at `startsAt`, else when it is (or was to be) published, and ends at `endsAt` (an event without one
 * ends as it begins), else when it is (or was to be) unpublished. `current` has begun and not ended, `upcoming` not begun.
 */
fun inPeriod(doc: JsonObject, period: String, now: Instant = Instant.now()): Boolean {
    fun at(vararg names: String) = names.firstNotNullOfOrNull { doc.str(it) }?.let { runCatching { Instant.parse(it) }.getOrNull() }
    val begins = at("startsAt", "publishedAt", "publishAt")
    val ends = at("endsAt", "unpublishedAt", "unpublishAt") ?: begins?.takeIf { doc.has("startsAt") }
    return when (period) {
        "past" -> ends != null && ends <= now
        "upcoming" -> begins != null && begins > now
        "current" -> (begins == null || begins <= now) && (ends == null || ends > now)
        else -> true
    }
}

/**
 * A page of a list as PagedListDTO carries it: `data`, `url`, `previousUrl`, `nextUrl`. The app sends
 * `pagination=limit:N` with `after:<value> <id>` or `before:<value> <id>` (its legacy format; the id follows a space or
 * a '+') or `page:M` (from 1), or, on v2 paths, the same cursor as Base64 JSON
 * `{"postsCursor":{"after":id,"afterValue":value}}`; the links carry the cursor after the last item and (the legacy
 * format only) before the first.
 */
fun page(call: Call, items: List<JsonObject>, defaultLimit: Int = 20): JsonObject {
    val pagination = call.query["pagination"]
    val v2 = call.path.trim('/').startsWith("v2/")
    var limit = defaultLimit
    var after: String? = null
    var before: String? = null
    var pageNo: Int? = null
    val cursor = if (v2 && pagination != null) runCatching {
        JsonParser.parseString(String(Base64.getDecoder().decode(pagination))).asJsonObject
    }.getOrNull() else null
    if (cursor != null) after = cursor.get("postsCursor")?.takeIf { it.isJsonObject }?.asJsonObject?.str("after")
    else if (pagination != null) for (pair in pagination.split(',')) {
        val (key, value) = (pair.split(':', limit = 2) + "").take(2)
        when (key) {
            "limit" -> limit = value.toIntOrNull() ?: limit
            "after" -> after = value.split(' ', '+').last()
            "before" -> before = value.split(' ', '+').last()
            "page" -> pageNo = value.toIntOrNull()?.coerceAtLeast(1)
        }
    }
    fun at(id: String) = items.indexOfFirst { it.id == id }
    val start = when {
        before != null -> (at(before!!).takeIf { it >= 0 } ?: items.size) - limit
        after != null -> at(after!!) + 1
        else -> ((pageNo ?: 1) - 1) * limit
    }.coerceAtLeast(0)
    val end = (before?.let { at(it).takeIf { i -> i >= 0 } ?: items.size } ?: (start + limit)).coerceAtMost(items.size)
    val slice = if (start < end) items.subList(start, end) else emptyList()
    fun link(direction: String, doc: JsonObject): String {
        val value = doc.str("createdAt") ?: ""
        return "${call.path}?pagination=" + if (v2) {
            Base64.getEncoder().encodeToString(json("postsCursor" to json("after" to doc.id, "afterValue" to value)).toString().toByteArray())
        } else java.net.URLEncoder.encode("limit:$limit,$direction:${java.net.URLEncoder.encode(value, "UTF-8")} ${doc.id}", "UTF-8")
    }
    val next = slice.lastOrNull()?.takeIf { end < items.size }?.let { link("after", it) }
    val previous = slice.firstOrNull()?.takeIf { start > 0 && !v2 }?.let { link("before", it) }
    return json("data" to jsonArray(slice), "url" to call.path, "previousUrl" to previous, "nextUrl" to next)
}

// Part of the REST server stand-in (see TownServer.kt): the older API of CitiesApiClient (reports and comments,
// entities, statistics, uploads, garbage calendars) and its list format.
package server

import com.google.gson.JsonObject

object CityServiceRoutes {

    /**
     * One page in the older API's format: `pagination` {first, last, next, previous, documents_count} beside the
     * array under [key]. Pages are asked for with `page` and `max_results`; the older API's documents carry both
     * `_id` and `objectid`.
     */
    fun legacyList(call: Call, key: String, items: List<JsonObject>): Reply {
        val size = call.query["max_results"]?.toIntOrNull() ?: 25
        val pageNo = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val last = ((items.size + size - 1) / size).coerceAtLeast(1)
        fun link(n: Int) = "${call.path}?page=$n&max_results=$size"
        return ok(json(
            "pagination" to json(
                "first" to link(1), "last" to link(last),
                "next" to if (pageNo < last) link(pageNo + 1) else null,
                "previous" to if (pageNo > 1) link(pageNo - 1) else null,
                "documents_count" to items.size,
            ),
            key to jsonArray(items.drop((pageNo - 1) * size).take(size)),
        ))
    }

    /** The older API's filters: every query value that isn't paging must equal the document's field. */
    fun legacyFiltered(call: Call, items: List<JsonObject>) = items.filter { doc ->
        call.query.all { (k, v) -> k in setOf("page", "max_results", "sort", "embedded") || !doc.has(k) || doc.str(k) == v }
    }

    /** Stores a document of the older API: its `_id` and `_created_at`. */
    fun legacyInsert(st: Store, collection: String, doc: JsonObject) =
        st.insert(collection, doc.apply { addProperty("_created_at", Store.now()) })

    fun register(s: TownServer) {
        val st = s.store

        fun list(path: String, collection: String, key: String) =
            s.on("GET", path) { call -> legacyList(call, key, legacyFiltered(call, st.all(collection))) }

        list("reportcategories", "reportCategories", "report_categories")
        list("reports", "reports", "reports")
        list("entitycategories", "entityCategories", "entity_categories")
        list("entities", "entities", "entities")
        list("streets", "streets", "streets")
        list("garbageareas", "garbageAreas", "garbageareas")
        list("garbagecalendars/filter", "garbageAreas", "garbage_calendars")
        list("garbageplans", "garbagePlans", "garbage_plans")
        list("garbagetypes", "garbageTypes", "garbage_types")
        list("comments", "comments", "comments")

        s.on("GET", "reports/user/permission") { call ->
            val userId = call.requireUser()
            ok(json("allowed" to true, "reports_count" to st.all("reports").count { it.str("userid") == userId }))
        }
        s.on("POST", "reports") { call ->
            val userId = call.requireUser()
            val category = call.body.str("category_id") ?: fail(400, "validation_failed")
            st.get("reportCategories", category)
            ok(legacyInsert(st, "reports", call.body.deepCopy().apply {
                addProperty("userid", userId); addProperty("status", "open")
                add("status_history", jsonArray(listOf(json("status" to "open", "_created_at" to Store.now()))))
            }))
        }
        s.on("POST", "comments") { call ->
            val userId = call.requireUser()
            val target = call.body.str("objectid") ?: fail(400, "validation_failed")
            val collection = call.body.str("collection") ?: fail(400, "validation_failed")
            if (collection == "reports") st.get("reports", target)
            ok(legacyInsert(st, "comments", call.body.deepCopy().apply {
                addProperty("userid", userId); addProperty("_modified_at", Store.now()) }))
        }
        s.on("POST", "upload") { call ->
            call.requireUser()
            ok(legacyInsert(st, "uploads", json("filename" to (call.headers["content-disposition"]
                ?.substringAfter("filename=", "")?.trim('"') ?: "upload"), "size" to call.rawBody.size)))
        }
        s.on("PUT", "statistics/{entity}/{key}/visits") { call ->
            val stat = st.all("statistics").firstOrNull { it.str("entity") == call.param("entity") && it.str("key") == call.param("key") }
                ?: st.insert("statistics", json("entity" to call.param("entity"), "key" to call.param("key"), "visits" to 0))
            stat.addProperty("visits", stat["visits"].asInt + 1)
            ok(stat)
        }
        // A followed calendar keeps the app's notification settings for it (EvneNor.toJson).
        s.on("POST", "users/favourites/garbagecalendars") { call ->
            val userId = call.requireUser()
            val area = call.body.str("garbagecalendarid") ?: fail(400, "validation_failed")
            st.get("garbageAreas", area)
            st.all("favourites").removeIf { it.str("userid") == userId && it.str("garbagecalendarid") == area }
            ok(legacyInsert(st, "favourites", call.body.deepCopy().apply { addProperty("userid", userId) }))
        }
        s.on("DELETE", "users/favourites/garbagecalendars/{id}") { call ->
            val userId = call.requireUser()
            if (!st.all("favourites").removeIf { it.str("userid") == userId && it.str("garbagecalendarid") == call.param("id") })
                fail(404, "favourite_not_found")
            ok()
        }
    }
}

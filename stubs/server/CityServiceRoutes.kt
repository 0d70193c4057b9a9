// Part of the REST server stand-in (see TownServer.kt): the older API of CitiesApiClient (reports and comments,
// entities, statistics, uploads, garbage calendars) and its list format.
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

object CityServiceRoutes {

    /**
     * One page in the older API's format: `pagination` {first, last, next, previous, documents_count} beside the
     * array under [key]. Pages are asked for with `page` and `max_results` (the links are absolute); the older API's documents carry both
     * `_id` and `objectid`.
     */
    fun legacyList(call: Call, key: String, items: List<JsonObject>): Reply {
        val size = call.query["max_results"]?.toIntOrNull() ?: 25
        val pageNo = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val last = ((items.size + size - 1) / size).coerceAtLeast(1)
        // The links keep the request's filter and sort, as the next page is of the same list.
        val kept = call.query.filterKeys { it != "page" && it != "max_results" }
            .entries.joinToString("") { (k, v) -> "&$k=" + java.net.URLEncoder.encode(v, "UTF-8") }
        fun link(n: Int) = "${call.base}${call.path.trimStart('/')}?page=$n&max_results=$size$kept"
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

    /**
     * The older API's filters: every query value that isn't paging must equal the document's field, and the
     * `filter` JSON must match (`field: value`, `field: {"$in": [...]}`, `field: {"$search": text}`, `"$search": text`, `"$or": [...]`) and ordered by `sort`.
     */
    fun legacyFiltered(call: Call, items: List<JsonObject>): List<JsonObject> {
        val filter = call.query["filter"]?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        for (key in listOf("entityid", "entityids")) filter?.getAsJsonObject(key)?.getAsJsonArray("\$in")?.let { ids ->
            filter.getAsJsonObject(key).add("\$in", jsonArray(ids.map { JsonPrimitive(legacyEntity(call.store, it.asString)) })) }
        val found = items.filter { doc ->
            call.query.all { (k, v) -> k in setOf("page", "max_results", "sort", "embedded", "filter") || !doc.has(k) || doc.str(k) == v } &&
                (filter == null || matches(doc, filter))
        }
        // `sort={"field":"asc|desc"}`, numbers by value
        val sort = call.query["sort"]?.let { runCatching { JsonParser.parseString(it).asJsonObject.entrySet().first() }.getOrNull() }
            ?: return found
        val sorted = found.sortedWith(compareBy<JsonObject> { it[sort.key]?.takeIf { v -> v.isJsonPrimitive }?.asString?.toDoubleOrNull() }
            .thenBy { it.str(sort.key) })
        return if (sort.value.asString == "desc") sorted.reversed() else sorted
    }

    private fun matches(doc: JsonObject, filter: JsonObject): Boolean = filter.entrySet().all { (k, want) ->
        // A dotted key (`_status.status`) names a field of a nested object.
        val have = k.split('.').fold(doc as JsonElement?) { d, part -> (d as? JsonObject)?.get(part) }
        val values = when {
            have == null || have.isJsonNull -> emptyList()
            have.isJsonArray -> have.asJsonArray.map { it.toString().trim('"') }
            have.isJsonObject -> listOfNotNull(have.asJsonObject.id)
            else -> listOf(have.asString)
        }
        when {
            k == "\$search" -> doc.toString().contains(want.asString, ignoreCase = true)
            k == "\$or" -> want.asJsonArray.any { matches(doc, it.asJsonObject) }
            k.startsWith("\$") -> true
            want.isJsonObject && want.asJsonObject.has("\$in") -> want.asJsonObject["\$in"].asJsonArray.any { if (it.isJsonNull) values.isEmpty() else it.asString in values }
            want.isJsonObject && want.asJsonObject.has("\$search") -> values.any { it.contains(want.asJsonObject["\$search"].asString, ignoreCase = true) }
            want.isJsonObject && want.asJsonObject.has("\$propagate") ->
                want.asJsonObject["\$propagate"].let { p -> !p.isJsonObject || p.asJsonObject["ids"].asJsonArray.any { it.asString in values } }
            want.isJsonObject -> true
            else -> have == null || want.asString in values
        }
    }

    /** The older API knows a city by its page's entity (as `cities/{id}/services` does); other ids stand for themselves. */
    fun legacyEntity(st: Store, id: String?): String? = st.find("cities", id.orEmpty())?.getAsJsonObject("cityPage")?.id ?: id

    /** Stores a document of the older API: its `_id` and `_created_at`. */
    fun legacyInsert(st: Store, collection: String, doc: JsonObject) =
        st.insert(collection, doc.apply { addProperty("_created_at", Store.now()) })

    /** A one-page PDF that shows [lines] in Helvetica. */
    fun pdf(lines: List<String>): ByteArray {
        val text = lines.joinToString(" ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ")'" }
        val content = "BT /F1 14 Tf 50 800 Td 20 TL $text ET"
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length ${content.toByteArray(Charsets.ISO_8859_1).size}>>\nstream\n$content\nendstream",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** Keeps an uploaded file and returns the URL that serves it. */
    fun storeFile(call: Call, part: Call.Part, fallbackName: String): String {
        val id = Store.newId()
        call.store.files[id] = (part.type ?: "application/octet-stream") to part.bytes
        return "${call.base}files/$id/${part.fileName.orEmpty().substringAfterLast('/').ifEmpty { fallbackName }}"
    }

    fun register(s: TownServer) {
        val st = s.store

        fun list(path: String, collection: String, key: String) =
            s.on("GET", path) { call -> legacyList(call, key, legacyFiltered(call, st.all(collection))) }

        list("reportcategories", "reportCategories", "report_categories")
        list("reports", "reports", "reports")
        list("entitycategories", "entityCategories", "entity_categories")
        list("entities", "entities", "entities")
        list("streets", "streets", "streets")
        list("garbagecalendars/filter", "garbageAreas", "garbage_calendars")
        list("garbageplans", "garbagePlans", "garbage_plans")
        list("garbagetypes", "garbageTypes", "garbage_types")
        list("comments", "comments", "comments")

        // Street search of the garbage calendar: the streets whose name matches, with the areas that serve them.
        s.on("GET", "garbageareas") { call ->
            val filter = call.query["filter"]?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
            val text = (filter?.str("\$search") ?: call.query["search"] ?: call.query["query"]).orEmpty()
            // `street` is a pattern: the typed text, or `^name$` for one street.
            val street = call.query["street"]?.let { runCatching { Regex(it, RegexOption.IGNORE_CASE) }.getOrElse { _ -> Regex(Regex.escape(it), RegexOption.IGNORE_CASE) } }
            val entity = legacyEntity(st, filter?.str("entityid") ?: call.query["entityid"])
            val areas = st.all("garbageAreas").filter { a -> entity == null || entity == a.str("entityid") }
            val streets = st.all("streets").filter { it.str("name").orEmpty().let { n -> n.contains(text, ignoreCase = true) && street?.containsMatchIn(n) != false } }
                .map { street -> street to areas.filter { it.str("street") == street.id } }.filter { it.second.isNotEmpty() }
            ok(json(
                "streets" to jsonArray(streets.map { (street, its) -> json("areaids" to jsonArray(its.map { JsonPrimitive(it.id) }),
                    "full_names" to jsonArray(listOf(JsonPrimitive(street.str("name"))))) }),
                "calendars" to jsonArray(streets.flatMap { it.second }.distinct().map { json("_id" to it.id, "garbage_areaid" to it.str("garbage_areaid"), "name" to it.str("name")) }),
            ))
        }
        s.on("GET", "reports/user/permission") { call ->
            val userId = call.requireUser()
            // Reports carry the reporter's name: a citizen without one is sent to complete it first.
            val user = st.get("users", userId)
            // The older API's error form: its code as `substatus`, and a message the app shows.
            if (user.str("firstname").isNullOrBlank() || user.str("lastname").isNullOrBlank())
                return@on Reply(403, json("substatus" to "ERROR_SHARED_CREATE_USER_BASE_DATA_INCOMPLETE",
                    "message" to "Please add your first and last name to your profile."))
            ok(json("allowed" to true, "reports_count" to st.all("reports").count { it.str("userid") == userId }))
        }
        s.on("POST", "reports") { call ->
            val userId = call.requireUser()
            val category = call.body.str("category_id") ?: fail(400, "validation_failed")
            st.get("reportCategories", category)
            val user = st.get("users", userId)
            ok(legacyInsert(st, "reports", call.body.deepCopy().apply {
                addProperty("userid", userId); addProperty("status", "open"); addProperty("entityid", legacyEntity(st, str("entityid")))
                add("status_history", jsonArray(listOf(json("status" to "open", "timestamp" to Store.now(), "userid" to userId,
                    "username" to listOfNotNull(user.str("firstname"), user.str("lastname")).joinToString(" "), "email" to user.str("email").orEmpty()))))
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
        // An image for a document (collection, objectid, target): stored, served from the URL returned, and a report's
        // image joins its `images`.
        s.on("POST", "upload") { call ->
            call.requireUser()
            val report = call.form["objectid"]?.text?.takeIf { call.form["collection"]?.text == "reports" }?.let { st.get("reports", it) }
            val url = storeFile(call, call.form["picture"] ?: fail(400, "validation_failed"), "picture.jpg")
            report?.let { it.getAsJsonArray("images") ?: com.google.gson.JsonArray().also { a -> it.add("images", a) } }
                ?.apply { add(json("index" to size(), "url" to url, "target_area" to call.form["target"]?.text)) }
            legacyInsert(st, "uploads", json("url" to url, *listOf("collection", "target", "objectid").map { it to call.form[it]?.text }.toTypedArray()))
            ok(json("url" to url))
        }
        // A calendar (garbage area) as a one-page PDF: its name and the garbage types of its plans.
        s.on("GET", "garbagecalendars/{id}/pdf") { call ->
            val area = st.get("garbageAreas", call.param("id"))
            val types = area.getAsJsonArray("garbage_planids").map { st.get("garbagePlans", it.asString).str("garbage_typeid")!! }
                .map { st.get("garbageTypes", it) }.map { "${it.str("name")} (${it.str("description")})" }
            val id = Store.newId()
            st.files[id] = "application/pdf" to pdf(listOf(area.str("name").orEmpty(), "") + types)
            ok(json("url" to "${call.base}files/$id/calendar.pdf"))
        }
        // A calendar's web page, which the app shows for an area of a city (its profile): its collection days, computed as
        // waste management's are from each plan's `first_date` and `every_days`, with their garbage types.
        s.on("GET", "garbage-calendars/{profile}/{id}") { call ->
            val area = st.get("garbageAreas", call.param("id"))
            val days = area.getAsJsonArray("garbage_planids").map { st.get("garbagePlans", it.asString) }.flatMap { plan ->
                val type = st.get("garbageTypes", plan.str("garbage_typeid")!!)
                WasteRoutes.collectionDays(plan.str("first_date")!!, plan["every_days"].asLong).map { it to "${type.str("name")} (${type.str("description")})" }
            }.sortedBy { it.first }
            val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${area.str("name")}</title></head><body><h1>${area.str("name")}</h1><ul>" +
                days.joinToString("") { (day, type) -> "<li>${day.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))}: $type</li>" } + "</ul></body></html>"
            Reply(200, null, mapOf("Content-Type" to "text/html; charset=utf-8"), html.toByteArray())
        }
        s.on("GET", "files/{id}/{name}") { call ->
            val (type, bytes) = st.files[call.param("id")] ?: fail(404, "file_not_found")
            Reply(200, null, mapOf("Content-Type" to type), bytes)
        }
        s.on("PUT", "statistics/{entity}/{key}/visits") { call ->
            val stat = st.all("statistics").firstOrNull { it.str("entity") == call.param("entity") && it.str("key") == call.param("key") }
                ?: st.insert("statistics", json("entity" to call.param("entity"), "key" to call.param("key"), "visits" to 0))
            stat.addProperty("visits", stat["visits"].asInt + (call.body["count"]?.asInt ?: 1))
            ok(stat)
        }
        // The signed-in user as the older API shows it: what they administer, their images, the calendars and loyalty systems they follow.
        s.on("GET", "users/me") { call ->
            val userId = call.requireUser()
            val user = st.get("users", userId)
            val orgs = st.all("organizations").filter { o -> o.getAsJsonArray("members")?.any { it.asString == userId } == true }
            ok(json("_id" to userId, "administrator" to orgs.any { it.str("role") == "admin" },
                "superadministrator" to (user.getAsJsonArray("platformRoles")?.any { it.asString == "rootAdmin" } == true),
                "administrator_of" to jsonArray(orgs.filter { it.str("role") == "admin" }.flatMap { it.getAsJsonArray("pages").map { p -> JsonPrimitive(p.asJsonObject.id) } }),
                "images" to jsonArray(user.getAsJsonArray("profileImages")?.mapIndexed { i, img -> json("index" to i, "url" to img.asJsonObject.str("url")) }.orEmpty()),
                "garbage_calendars_following" to jsonArray(st.all("favourites").filter { it.str("userid") == userId }),
                "loyalty_systems_following" to jsonArray(st.all("loyaltyFollows").filter { it.str("userid") == userId }
                    .map { json("entityid" to it.str("entityid"), "loyalty_systemid" to it.str("loyalty_systemid")) })))
        }
        // A followed calendar keeps the app's notification settings for it (GarbageCalendar.toJson).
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

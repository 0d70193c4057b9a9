// Part of the REST server stand-in (see TownServer.kt): pages and what they hold (contacts and their folders, file
// folders, albums and photos, shortcuts, opening hours), page categories, events and who is interested in them,
// relations between pages and cities, a city's services and public holidays, usage logs and post statistics, interests, file uploads and the image service.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.ZoneOffset

object PageRoutes {
    fun register(s: TownServer) {
        val st = s.store

        fun pageDoc(id: String) = st.get("pages", id)
        fun owned(collection: String, pageId: String) = st.all(collection).filter { it.str("ownerId") == pageDoc(pageId).id }
        fun folderIn(collection: String, call: Call, id: String = call.param("folderId")) =
            st.get(collection, id).also { if (it.str("ownerId") != call.param("id")) fail(404, "folder_not_found") }
        /** The folders from the top down to [folder], as `{_id, name}`. */
        fun path(collection: String, folder: JsonObject): List<JsonObject> =
            (folder.str("parentId")?.let { path(collection, st.get(collection, it)) } ?: emptyList()) + json("_id" to folder.id, "name" to folder.str("name"))
        fun children(collection: String, folder: JsonObject) = st.all(collection).filter { it.str("parentId") == folder.id }
        /** The city whose organization runs the page, or whose own page it is. */
        fun cityOf(pageId: String) = st.all("cities").firstOrNull { c ->
            c.getAsJsonObject("cityPage").id == pageId || c.str("organizationId") == pageDoc(pageId).str("organizationId") }

        // Pages
        s.on("GET", "pages") { call -> ok(page(call, ContentRoutes.filtered(call, st.all("pages")).sortedBy { it.str("name") })) }
        s.on("GET", "pages/{id}") { call -> ok(pageDoc(call.param("id"))) }
        s.on("GET", "page-categories") { call ->
            ok(page(call, st.all("pages").flatMap { p -> p.getAsJsonArray("categories")?.map { it.asJsonObject }.orEmpty() }.distinctBy { it.id }))
        }
        s.on("GET", "articles/{id}/page") { call ->
            ok(pageDoc(st.get("articles", call.param("id")).getAsJsonObject("page")?.id ?: fail(404, "page_not_found")))
        }
        // The city map's pages: the city's own and its organization's pages and the pages it is related to, each with its
        // first category as `category`.
        s.on("GET", "cities/{id}/map-pages") { call ->
            val city = st.get("cities", call.param("id"))
            fun side(r: JsonObject, type: String) = listOf(r.getAsJsonObject("initiator").let { it.str("resourceType") to it.str("resourceId") },
                r.str("receiverType") to r.str("receiverId")).firstOrNull { it.first == type }?.second
            val related = st.all("relations").filter { it.str("status") == "active" && side(it, "city") == city.id }.mapNotNull { side(it, "page") }
            ok(json("pages" to jsonArray(st.all("pages").filter { p -> p.id in related || cityOf(p.id!!)?.id == city.id }.map { p ->
                p.deepCopy().apply { getAsJsonArray("categories")?.firstOrNull()?.let { add("category", it) } } })))
        }
        s.on("GET", "pages/{id}/shortcut-groups/tree") { call ->
            ok(st.all("shortcutTrees").firstOrNull { it.str("pageId") == pageDoc(call.param("id")).id }?.getAsJsonObject("tree")
                ?: json("type" to "group", "_id" to call.param("id"), "icon" to "folder", "name" to pageDoc(call.param("id")).str("name"),
                    "items" to jsonArray(emptyList())))
        }
        // New followers per day over the last 30 days, against the 30 days before.
        s.on("GET", "pages/{id}/connections/statistics") { call ->
            val pageId = pageDoc(call.param("id")).id
            val days = st.all("connections").filter { it.str("type") == "page" && it.str("id") == pageId }
                .map { LocalDate.ofInstant(java.time.Instant.parse(it.str("createdAt") ?: Store.now()), ZoneOffset.UTC) }
            val end = LocalDate.now(ZoneOffset.UTC)
            val start = end.minusDays(29)
            fun between(from: LocalDate, to: LocalDate) = days.count { it >= from && it <= to }.toLong()
            val new = between(start, end)
            val previous = between(start.minusDays(30), start.minusDays(1))
            ok(json("averageNewConnectionsPerUnit" to new / 30.0, "unit" to "day", "totalConnections" to days.size.toLong(),
                "newConnections" to new, "newConnectionsPreviousPeriod" to previous,
                "trend" to if (previous == 0L) null else (new - previous).toDouble() / previous,
                "startDate" to start.toString(), "endDate" to end.toString(),
                "startDatePreviousPeriod" to start.minusDays(30).toString(), "endDatePreviousPeriod" to start.minusDays(1).toString(),
                "data" to jsonArray((0L until 30L).map { start.plusDays(it) }.map { d -> json("date" to d.toString(), "value" to days.count { it == d }) })))
        }
        // Usage logs the app sends (views, visits, engagements, sessions), and the post statistics computed from them
        s.on("POST", "statistics/logs") { call ->
            val logs = call.body.getAsJsonArray("logs") ?: fail(400, "validation_failed")
            logs.forEach { st.insert("statLogs", it.asJsonObject.deepCopy().apply { addProperty("userId", call.userId) }) }
            ok()
        }
        fun views(pageId: String) = st.all("statLogs").filter { it.str("type") == "post_view" && it.str("pageId") == pageId }
        fun counts(views: List<JsonObject>, engagements: Int) = json(
            "impressions" to views.size.toLong(), "engagements" to engagements.toLong(),
            "uniqueImpressions" to views.map { it.str("userId") ?: it.id }.distinct().size.toLong(),
            "impressionsRegisteredUsers" to views.count { it.str("userId") != null }.toLong(),
            "uniqueImpressionsRegisteredUsers" to views.mapNotNull { it.str("userId") }.distinct().size.toLong(),
            "uniqueImpressionsByFollowers" to views.filter { it.getAsJsonObject("context")?.get("isUserConnectedToPage")?.asBoolean == true }
                .map { it.str("userId") ?: it.id }.distinct().size.toLong())
        fun engagements(pageId: String, postId: String? = null) = st.all("statLogs").count {
            it.str("type") == "post_engagement" && it.str("pageId") == pageId && (postId == null || it.str("postId") == postId) }
        /** Post statistics are for the page's admins: members of an organization that holds the page as its admin. */
        fun requireAdmin(call: Call, pageId: String) {
            val userId = call.requireUser()
            if (st.all("organizations").none { org -> org.getAsJsonArray("members")?.any { it.asString == userId } == true &&
                    org.getAsJsonArray("pages")?.any { it.asJsonObject.id == pageId && it.asJsonObject.str("role") == "admin" } == true })
                fail(403, "forbidden")
        }
        fun engaged(postId: String?, type: String) = st.all("statLogs").count { it.str("type") == "post_engagement" &&
            it.str("postId") == postId && it.str("engagementType") == type }.toLong()
        s.on("GET", "pages/{pageId}/posts/{postId}/statistics") { call ->
            requireAdmin(call, call.param("pageId"))
            val post = st.get("posts", call.param("postId"))
            if (post.getAsJsonObject("page").id != call.param("pageId")) fail(404, "post_not_found")
            val seen = views(call.param("pageId")).filter { it.str("postId") == post.id }
            val engaged = engagements(call.param("pageId"), post.id)
            ok(counts(seen, engaged).apply {
                addProperty("reactions", st.all("reactions").count { it.str("postId") == post.id }.toLong())
                addProperty("engagementRate", if (seen.isEmpty()) null else 100.0 * engaged / seen.size)
                addProperty("comments", st.all("comments").count { it.str("objectid") == post.id }.toLong())
                addProperty("shares", engaged(post.id, "share_action"))
                addProperty("saves", engaged(post.id, "save_action"))
            })
        }
        // The page's post views per day over the last 30 days, against the 30 days before
        s.on("GET", "pages/{id}/posts/statistics") { call ->
            val pageId = pageDoc(call.param("id")).id!!
            requireAdmin(call, pageId)
            val end = LocalDate.now(ZoneOffset.UTC)
            val start = end.minusDays(29)
            fun dayOf(v: JsonObject) = LocalDate.parse(v.str("viewedAt").orEmpty().take(10).ifEmpty { end.toString() })
            val all = views(pageId)
            val current = all.filter { dayOf(it) >= start }
            val previous = all.count { dayOf(it) < start && dayOf(it) >= start.minusDays(30) }.toLong()
            ok(counts(current, engagements(pageId)).apply {
                addProperty("averageImpressionsPerUnit", current.size / 30.0)
                addProperty("impressionsPreviousPeriod", previous)
                addProperty("trend", if (previous == 0L) null else (current.size - previous).toDouble() / previous)
                addProperty("postsWithImpressions", current.mapNotNull { it.str("postId") }.distinct().size.toLong())
                addProperty("unit", "day")
                addProperty("startDate", start.toString()); addProperty("endDate", end.toString())
                addProperty("startDatePreviousPeriod", start.minusDays(30).toString()); addProperty("endDatePreviousPeriod", start.minusDays(1).toString())
                add("data", jsonArray((0L until 30L).map { start.plusDays(it) }.map { d -> json("date" to d.toString(), "value" to current.count { dayOf(it) == d }) }))
            })
        }
        s.on("GET", "entities/{id}/opening-hours") { call ->
            val p = pageDoc(call.param("id"))
            ok(json("hours" to (p.getAsJsonObject("hours") ?: fail(404, "opening_hours_not_found")), "timeZone" to (p.str("timeZone") ?: "Europe/Vienna")))
        }
        s.on("GET", "entities/{id}/public-holidays") { call ->
            val cityId = cityOf(call.param("id"))?.id
            ok(json("publicHolidays" to jsonArray(st.all("publicHolidays").filter { it.str("cityId") == cityId }
                // A holiday's date is answered as the start of its day, as the server's dates are.
                .map { json("date" to it.str("date")?.let { d -> if (d.length == 10) "${d}T00:00:00.000Z" else d }, "translations" to it["translations"]) })))
        }

        // Contacts in folders: a folder lists its contacts (`documents`) and sub folders (`children`)
        fun contactFolder(f: JsonObject) = f.deepCopy().apply {
            add("documents", jsonArray(st.all("contacts").filter { it.str("folderId") == f.id }))
            add("children", jsonArray(children("contactFolders", f).map { json("_id" to it.id, "name" to it.str("name")) }))
        }
        s.on("GET", "pages/{id}/contact-folders") { call ->
            ok(jsonArray(owned("contactFolders", call.param("id")).filter { it.str("parentId") == null }.map(::contactFolder)))
        }
        s.on("GET", "pages/{id}/contact-folders/{folderId}") { call ->
            val f = folderIn("contactFolders", call)
            ok(json("path" to jsonArray(path("contactFolders", f)), "folder" to contactFolder(f)))
        }
        s.on("GET", "pages/{id}/contacts/{contactId}") { call ->
            val pageId = pageDoc(call.param("id")).id
            ok(st.all("contacts").firstOrNull { it.id == call.param("contactId") && it.str("pageId") == pageId } ?: fail(404, "contact_not_found"))
        }
        // A page's own id names its top folder: the contacts outside any folder, and its top folders as children
        s.on("GET", "contact-folders/{id}") { call ->
            val id = call.param("id")
            ok(st.find("contactFolders", id)?.let(::contactFolder) ?: pageDoc(id).let { p ->
                json("_id" to p.id, "name" to p.str("name"), "ownerId" to p.id,
                    "documents" to jsonArray(st.all("contacts").filter { it.str("pageId") == p.id && it.str("folderId") == null }),
                    "children" to jsonArray(owned("contactFolders", id).filter { it.str("parentId") == null }.map { json("_id" to it.id, "name" to it.str("name")) }))
            })
        }
        s.on("GET", "pages/{id}/contacts/{contactId}") { call ->
            ok(st.get("contacts", call.param("contactId")).also { if (it.str("pageId") != call.param("id")) fail(404, "contact_not_found") })
        }

        // File folders: the page's top folder, and any folder with the path down to it
        fun files(f: JsonObject) = f.getAsJsonArray("files") ?: jsonArray(emptyList())
        s.on("GET", "pages/{id}/file-folders") { call ->
            val root = owned("fileFolders", call.param("id")).firstOrNull { it.str("parentId") == null }
                ?: json("_id" to call.param("id"), "name" to pageDoc(call.param("id")).str("name"), "ownerId" to call.param("id"))
            ok(json("_id" to root.id, "name" to root.str("name"), "ownerId" to root.str("ownerId"), "files" to files(root),
                "subFolders" to jsonArray(children("fileFolders", root).map { json("_id" to it.id, "name" to it.str("name"), "size" to files(it).size()) })))
        }
        s.on("GET", "pages/{id}/file-folders/{folderId}") { call ->
            val f = folderIn("fileFolders", call)
            ok(json("path" to jsonArray(path("fileFolders", f)), "folder" to json("_id" to f.id, "name" to f.str("name"),
                "ownerId" to f.str("ownerId"), "files" to files(f),
                "children" to jsonArray(children("fileFolders", f).map { json("_id" to it.id, "name" to it.str("name"), "folderSize" to files(it).size()) }))))
        }

        // Albums and their photos
        fun photos(album: JsonObject) = st.all("photos").filter { it.str("albumId") == album.id }
        s.on("GET", "pages/{id}/albums") { call ->
            ok(jsonArray(owned("albums", call.param("id")).map { a ->
                a.deepCopy().apply { add("documents", jsonArray(photos(a))); add("children", jsonArray(emptyList())) } }))
        }
        s.on("GET", "pages/{id}/photos") { call ->
            ok(page(call, owned("albums", call.param("id")).flatMap(::photos).sortedByDescending { it.str("createdAt") }))
        }

        // Events of a city (by its pages) or a page, of the `event-period` asked for (`inPeriod`: `current` those going on
        // now, `upcoming` those not yet begun, `past` those that ended, latest first; none: those not ended);
        // `filter[from]`/`filter[to]` (local times, compared as text) leave out the events that end before `from` or begin after `to`.
        fun inScope(event: JsonObject, scope: String?): Boolean {
            val (what, id) = (scope?.split(':', limit = 2) ?: return true).let { it[0] to it.getOrNull(1).orEmpty() }
            val pageId = event.getAsJsonObject("page").id!!
            return when (what) {
                "city" -> cityOf(pageId)?.id == id
                "page" -> pageId == id
                else -> true
            }
        }
        s.on("GET", "events") { call ->
            val period = call.query["event-period"]
            val events = st.all("events").filter { e ->
                val ends = e.str("endsAt") ?: e.str("startsAt")!!
                inScope(e, call.query["scope"]) && (if (period == null) !inPeriod(e, "past") else inPeriod(e, period)) &&
                    call.query["filter[from]"].let { it == null || ends >= it } &&
                    call.query["filter[to]"].let { it == null || e.str("startsAt")!! <= it }
            }.sortedBy { it.str("startsAt") }
            ok(page(call, if (period == "past") events.reversed() else events))
        }
        s.on("GET", "events/{id}") { call -> ok(st.get("events", call.param("id"))) }
        fun interest(call: Call, interested: Boolean): Reply {
            val userId = call.body.str("userId") ?: fail(400, "validation_failed")
            if (userId != call.requireUser()) fail(403, "forbidden")
            val event = st.get("events", call.param("id"))
            st.all("eventInterests").removeIf { it.str("userId") == userId && it.str("eventId") == event.id }
            if (interested) st.insert("eventInterests", json("userId" to userId, "eventId" to event.id))
            return ok()
        }
        s.on("POST", "events/{id}/interested") { call -> interest(call, true) }
        s.on("DELETE", "events/{id}/interested") { call -> interest(call, false) }
        s.on("GET", "users/{id}/interested-events") { call ->
            if (call.requireUser() != call.param("id")) fail(403, "forbidden")
            ok(json("events" to jsonArray(st.all("eventInterests").filter { it.str("userId") == call.param("id") }.map { json("_id" to it.str("eventId")) })))
        }

        // Relations between pages and cities: one side asks (`initiator`), the other is the receiver; both sides list the
        // other (`relations/pages`, `relations/cities`) for `scope=page:<id>|city:<id>`.
        val relationType = "com.evtevan.v2.features.relations.data.model.RelationDTO."
        fun side(type: String, id: String) = if (type == "city") st.get("cities", id) else pageDoc(id)
        fun relationOf(r: JsonObject, type: String, id: String) = side(type, id).let { d ->
            json("type" to relationType + if (type == "city") "City" else "Page", "_id" to d.id, "name" to d.str("name"), "status" to r.str("status"),
                "initiator" to r["initiator"], "profileImage" to d["profileImage"],
                *(if (type == "city") emptyArray() else arrayOf("categories" to d["categories"], "acronym" to d["acronym"])))
        }
        fun between(b: JsonObject) = st.all("relations").firstOrNull { r ->
            val ids = setOf(r.getAsJsonObject("initiator").str("resourceId"), r.str("receiverId"))
            ids == setOf(b.str("initiatorId"), b.str("receiverId")) }
        s.on("POST", "relations") { call ->
            val b = call.body
            val (iType, iId, rType, rId) = listOf("initiatorType", "initiatorId", "receiverType", "receiverId").map { b.str(it) ?: fail(400, "validation_failed") }
            side(iType, iId); side(rType, rId)
            // Relating back to a side that asked first accepts its pending request
            between(b)?.let { r ->
                if (r.str("status") != "pending" || r.getAsJsonObject("initiator").str("userId") == call.requireUser()) fail(409, "relation_already_exists")
                r.addProperty("status", "active")
                return@on ok(relationOf(r, rType, rId))
            }
            val r = st.insert("relations", json("initiator" to json("resourceType" to iType, "resourceId" to iId, "userId" to call.requireUser()),
                "receiverType" to rType, "receiverId" to rId, "status" to "pending"))
            ok(relationOf(r, rType, rId))
        }
        s.on("POST", "relations/lookup") { call ->
            val r = between(call.body) ?: fail(404, "relation_not_found")
            ok(relationOf(r, call.body.str("receiverType")!!, call.body.str("receiverId")!!))
        }
        fun related(call: Call, type: String): Reply {
            // Without a scope, every party of that type that has a relation
            val (what, id) = call.query["scope"]?.split(':', limit = 2)?.let { it[0] to it.getOrElse(1) { "" } } ?: (null to null)
            val others = st.all("relations").flatMap { r ->
                val i = r.getAsJsonObject("initiator")
                val sides = listOf(i.str("resourceType") to i.str("resourceId"), r.str("receiverType") to r.str("receiverId"))
                when {
                    what == null -> sides.filter { it.first == type }
                    sides[0] == (what to id) -> sides.drop(1).filter { it.first == type }
                    sides[1] == (what to id) -> sides.take(1).filter { it.first == type }
                    else -> emptyList()
                }.map { relationOf(r, type, it.second!!) }
            }
            return ok(page(call, others))
        }
        for (method in listOf("GET", "PATCH")) s.on(method, "relations/pages") { call -> related(call, "page") }
        s.on("GET", "relations/cities") { call -> related(call, "city") }
        // Declines the pending requests that parties of `relationResponseType` sent to the scope; answers what is left
        s.on("DELETE", "relations/cities") { call ->
            val (what, id) = (call.query["scope"] ?: fail(400, "validation_failed")).split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val type = call.query["relationResponseType"] ?: "city"
            st.all("relations").removeIf { r -> r.str("status") == "pending" && r.str("receiverType") == what && r.str("receiverId") == id &&
                r.getAsJsonObject("initiator").str("resourceType") == type }
            related(call, "city")
        }

        // What a city offers: reporting and the garbage calendars, old and new, as far as it has data for them
        s.on("GET", "cities/{id}/services") { call ->
            val city = st.get("cities", call.param("id"))
            val pageId = city.getAsJsonObject("cityPage").id
            ok(json("essentials" to json(
                "reports" to st.all("reportCategories").any { it.str("entityid") == pageId },
                "garbage_calendar" to st.all("garbageAreas").any { it.str("entityid") == pageId },
                "garbage_calendar_v2" to st.all("wasteAreas").any { it.str("cityId") == city.id },
            )))
        }
        s.on("GET", "interests") { _ -> ok(jsonArray(st.all("interests"))) }

        // The image service: an uploaded image by its storage key, given as Base64 JSON {"bucket", "key"}; the key starts with the file's id
        s.on("GET", "images/{encoded}") { call ->
            val key = JsonParser.parseString(String(java.util.Base64.getDecoder().decode(call.param("encoded")))).asJsonObject.str("key")
            val (type, bytes) = st.files[key.orEmpty().substringBefore('/')] ?: fail(404, "file_not_found")
            Reply(200, null, mapOf("Content-Type" to type), bytes)
        }
        // Uploads: a file for an owner (user or page) and a purpose; served back from its location
        s.on("POST", "uploads") { call ->
            val userId = call.requireUser()
            val part = call.form["file"] ?: fail(400, "validation_failed")
            val url = CityServiceRoutes.storeFile(call, part, "file")
            val user = st.get("users", userId)
            ok(st.insert("uploads", json("url" to url, "fileName" to (part.fileName ?: url.substringAfterLast('/')),
                "fileType" to (part.type ?: "application/octet-stream"), "size" to part.bytes.size.toLong(),
                "ownerId" to (call.form["ownerId"]?.text ?: userId), "purpose" to (call.form["purpose"]?.text ?: fail(400, "validation_failed")),
                // The stored object's address is the storage bucket's, which the image service serves by bucket and key.
                "s3" to json("bucket" to "uploads", "eTag" to Integer.toHexString(part.bytes.contentHashCode()), "key" to url.substringAfter("/files/"),
                    "location" to "https://uploads.s3.amazonaws.com/" + url.substringAfter("/files/")),
                "uploader" to json("_id" to userId, "email" to user.str("email"), "firstName" to user.str("firstname"), "lastName" to user.str("lastname")),
            )))
        }
    }
}

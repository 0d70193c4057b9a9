// Part of the REST server stand-in (see TownServer.kt): cities, pages, posts and reactions, the feeds, news,
// articles, official notices, notifications and search.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object ContentRoutes {
    private val listKeys = setOf("pagination", "limit", "include", "sort", "query", "search")

    /**
     * Keeps the documents whose top-level fields equal the query's other values (`pageId=…` matches `page._id`);
     * `filter[field]=a,b` keeps those whose field (or one of its values) is one of a, b;
     * `<kind>-period=current|past|upcoming` those of that period (`inPeriod`).
     */
    fun filtered(call: Call, items: List<JsonObject>): List<JsonObject> {
        val text = call.query["query"] ?: call.query["search"]
        return items.filter { doc ->
            call.query.all { (k, v) ->
                when {
                    k in listKeys -> true
                    k.endsWith("-period") -> inPeriod(doc, v)
                    k.startsWith("filter[") -> {
                        val name = k.substringAfterLast('[').removeSuffix("]")
                        if (name == "type") return@all true
                        val field = doc.get(name) ?: when {
                            name == "pageCategories" -> (doc.getAsJsonObject("page") ?: doc)["categories"]
                            name.endsWith("Categories") -> doc["categories"]
                            else -> null
                        } ?: return@all k.contains("include")
                        val wanted = v.split(',')
                        val values = (if (field.isJsonArray) field.asJsonArray.toList() else listOf(field))
                            .map { if (it.isJsonObject) it.asJsonObject.id else it.asString }
                        values.any { it in wanted }
                    }
                    doc.has(k) -> doc.str(k) == v
                    k.endsWith("Id") && doc.get(k.removeSuffix("Id"))?.isJsonObject == true ->
                        doc.getAsJsonObject(k.removeSuffix("Id")).id == v
                    else -> true
                }
            } && (text == null || doc.toString().contains(text, ignoreCase = true))
        }
    }

    fun newestFirst(items: List<JsonObject>) =
        items.sortedByDescending { it.str("publishedAt") ?: it.str("publishAt") ?: it.str("createdAt") ?: "" }

    fun register(s: TownServer) {
        val st = s.store

        fun city(id: String) = st.get("cities", id)
        fun cityRef(c: JsonObject) = json("_id" to c.id, "name" to c.str("name"), "visibility" to c.str("visibility"))
        // A scheduled post joins the feeds once its publishing time has come.
        fun publishedPosts() = st.all("posts").filter { inPeriod(it, "current") }
        fun postsInCity(cityId: String) = newestFirst(publishedPosts().filter { p ->
            p.getAsJsonArray("publishedToCities")?.any { it.asJsonObject.id == cityId } == true
        })
        fun member(userId: String, pageId: String) = st.all("organizations").any { org ->
            org.getAsJsonArray("members")?.any { it.asString == userId } == true &&
                org.getAsJsonArray("pages")?.any { it.asJsonObject.id == pageId } == true
        }
        fun editablePost(call: Call): JsonObject {
            val post = st.get("posts", call.param("id"))
            if (!member(call.requireUser(), post.getAsJsonObject("page").id!!)) fail(403, "forbidden")
            return post
        }

        // Cities
        s.on("GET", "cities") { call -> ok(page(call, filtered(call, st.all("cities")))) }
        s.on("GET", "cities/{id}") { call -> ok(city(call.param("id"))) }
        s.on("GET", "cities/by-city-page/{pageId}") { call ->
            ok(st.all("cities").firstOrNull { it.getAsJsonObject("cityPage").id == call.param("pageId") }
                ?: fail(404, "city_not_found"))
        }
        s.on("GET", "cities/by-official-page/{pageId}") { call ->
            ok(page(call, st.all("cities").filter { c ->
                c.getAsJsonArray("officialPages")?.any { it.asJsonObject.id == call.param("pageId") } == true
            }))
        }
        s.on("GET", "cities/all/addresses") { _ ->
            // Every city with its name and address, for the map's city markers.
            ok(json("cities" to jsonArray(st.all("cities").map { c -> json("_id" to c.id, "name" to c.str("name"), "address" to c["address"]) })))
        }
        s.on("GET", "cities/{id}/shortcut-groups/tree") { call ->
            ok(st.all("shortcutTrees").firstOrNull { it.str("cityId") == call.param("id") }?.getAsJsonObject("tree")
                ?: json("type" to "group", "_id" to call.param("id"), "icon" to "folder", "name" to city(call.param("id")).str("name"),
                    "items" to jsonArray(emptyList())))
        }
        s.on("GET", "cities/connections/statistics/for-page/{pageId}") { call ->
            val cityIds = st.all("cities").filter { c -> c.getAsJsonObject("cityPage").id == call.param("pageId") ||
                c.getAsJsonArray("officialPages")?.any { it.asJsonObject.id == call.param("pageId") } == true }.map { it.id }
            ok(json("uniqueConnections" to st.all("connections").filter { it.str("id") in cityIds }
                .map { it.str("userId") }.distinct().size.toDouble()))
        }
        s.on("GET", "cities/{id}/official-notice-categories") { call ->
            val names = filtered(call, st.all("notices").filter { it.str("cityId") == city(call.param("id")).id })
                .flatMap { n -> n.getAsJsonArray("categories")?.map { it.asString }.orEmpty() }
            ok(json("categories" to jsonArray(names.groupingBy { it }.eachCount().map { (name, n) -> json("name" to name, "totalCount" to n) })))
        }
        s.on("GET", "cities/{id}/official-notices") { call ->
            val notices = filtered(call, st.all("notices").filter { it.str("cityId") == call.param("id") })
            // `sort` is [+|-]publishedAt|alphabetical|unpublishAt (descending with "-"); newest first without one
            val sort = call.query["sort"].orEmpty()
            val sorted = when (sort.trimStart('+', '-', ' ')) {
                "alphabetical" -> notices.sortedBy { it.str("title").orEmpty().lowercase() }
                // a notice without an end date stays on the board longest
                "unpublishAt" -> notices.sortedWith(compareBy(nullsLast()) { it.str("unpublishAt") })
                else -> notices.sortedBy { it.str("publishedAt").orEmpty() }
            }
            ok(page(call, if (sort.startsWith("-") || sort.isEmpty()) sorted.reversed() else sorted))
        }
        s.on("GET", "cities/{cityId}/official-notices/{noticeId}") { call ->
            val notice = st.get("notices", call.param("noticeId"))
            if (notice.str("cityId") != call.param("cityId")) fail(404, "notice_not_found")
            ok(notice)
        }

        // Posts and reactions
        // `scope=city:<id>` keeps the posts published to that city, `page:<id>` the page's posts, and `user:<id>` the
        // posts that user reacted to, latest reaction first (the liked posts).
        s.on("GET", "posts") { call ->
            val posts = newestFirst(filtered(call, st.all("posts")))
            val (kind, id) = call.query["scope"].orEmpty().split(':', limit = 2).let { it[0] to it.getOrNull(1) }
            ok(page(call, when (kind) {
                "city" -> posts.filter { p -> p.getAsJsonArray("publishedToCities")?.any { it.asJsonObject.id == id } == true }
                "page" -> posts.filter { it.getAsJsonObject("page").id == id }
                "user" -> st.all("reactions").filter { it.str("userId") == id }.mapNotNull { r -> posts.firstOrNull { it.id == r.str("postId") } }
                else -> posts
            }))
        }
        s.on("GET", "posts/{id}") { call -> ok(st.get("posts", call.param("id"))) }
        s.on("GET", "posts/{id}/author") { call ->
            val post = st.get("posts", call.param("id"))
            ok(json("author" to (post.getAsJsonObject("author") ?: fail(404, "author_not_found")), "postId" to post.id))
        }
        s.on("GET", "post-categories") { call -> ok(page(call, st.all("postCategories"))) }
        /** The post's content as sent (text, image, file by its uploaded URL, or one rich text) as the app reads it. */
        fun postContent(sent: JsonElement?, user: JsonObject): JsonArray = jsonArray(when {
            sent == null || sent.isJsonNull -> emptyList()
            sent.isJsonObject -> listOf(json("type" to "text", "text" to sent))
            else -> sent.asJsonArray.map { it.asJsonObject }.map { c ->
                if (c.str("type") != "file") c else {
                    val url = c.str("fileUrl").orEmpty()
                    val upload = st.all("uploads").firstOrNull { it.str("url") == url || it.getAsJsonObject("s3")?.str("location") == url }
                    json("type" to "file", "fileUrl" to url, "fileName" to (upload?.str("fileName") ?: url.substringAfterLast('/')),
                        "fileType" to (upload?.str("fileType") ?: url.substringAfterLast('.', "")), "size" to (upload?.get("size")?.asLong ?: 0L),
                        "uploader" to json("_id" to user.id, "email" to user.str("email"), "firstName" to user.str("firstname"), "lastName" to user.str("lastname")))
                }
            }
        })
        /** A post's resource: the document it points at (`{id, type}`), typed as the app reads it. */
        fun postResource(ref: JsonObject, page: JsonObject): JsonObject {
            val type = ref.str("type") ?: fail(400, "validation_failed")
            val collection = mapOf("event" to "events", "article" to "articles", "page" to "pages", "city" to "cities",
                "album" to "albums", "contact" to "contacts", "file" to "files", "post" to "posts")[type] ?: fail(400, "validation_failed")
            val data = st.get(collection, ref.str("id") ?: fail(400, "validation_failed")).deepCopy().apply { addProperty("type", type) }
            // An album comes with its photos
            if (type == "album") data.add("photos", jsonArray(st.all("photos").filter { it.str("albumId") == data.id }))
            // The resource comes with the page it belongs to (a shared post's, event's or article's own page)
            val own = (data.get("page") as? JsonObject)?.id?.let { st.find("pages", it) }
            return json("data" to data, "page" to (own ?: page))
        }
        /** A post's time as the app sends it (wall-clock time in Vienna, no zone) as the instant the server keeps. */
        fun postTime(sent: String?): String? = sent?.let {
            runCatching { java.time.OffsetDateTime.parse(it).toInstant() }
                .getOrElse { _ -> java.time.LocalDateTime.parse(it).atZone(java.time.ZoneId.of("Europe/Vienna")).toInstant() }.toString()
        }
        fun createPost(call: Call, resource: JsonObject?): JsonObject {
            val userId = call.requireUser()
            val pageId = call.body.str("pageId") ?: fail(400, "validation_failed")
            val page = st.get("pages", pageId)
            if (!member(userId, pageId)) fail(403, "forbidden")
            val user = st.get("users", userId)
            val categoryIds = call.body.getAsJsonArray("categoryIds")?.map { it.asString }.orEmpty()
            val publishAt = postTime(call.body.str("publishAt"))
            return st.insert("posts", json(
                "type" to if (resource != null) "ResourcePostInFeed" else "PostInFeed",
                "page" to page,
                "publishedToCities" to jsonArray(st.all("cities").filter { it.str("organizationId") == page.str("organizationId") }.map(::cityRef)),
                "author" to json("_id" to userId, "email" to (user.str("email") ?: ""), "firstname" to user.str("firstname"), "lastname" to user.str("lastname")),
                "categories" to jsonArray(st.all("postCategories").filter { it.id in categoryIds }),
                "content" to postContent(call.body["content"], user),
                "publishAt" to publishAt,
                "publishedAt" to if (publishAt == null) Store.now() else null,
                "unpublishAt" to postTime(call.body.str("unpublishAt")),
                "visibility" to (call.body.str("visibility") ?: "public"),
                "resource" to resource?.let { postResource(it, page) },
            ))
        }
        s.on("POST", "posts") { call -> ok(createPost(call, null)) }
        s.on("POST", "posts/resources") { call -> ok(createPost(call, call.body.getAsJsonObject("resource"))) }
        s.on("PATCH", "posts/{id}") { call ->
            val post = editablePost(call)
            val changes = call.body.deepCopy()
            changes.remove("content")?.let { changes.add("content", postContent(it, st.get("users", call.requireUser()))) }
            changes.remove("categoryIds")?.let { ids ->
                changes.add("categories", jsonArray(st.all("postCategories").filter { c -> ids.asJsonArray.any { it.asString == c.id } }))
            }
            for (time in listOf("publishAt", "unpublishAt")) changes.remove(time)?.let { sent ->
                changes.add(time, if (sent.isJsonNull) JsonNull.INSTANCE else JsonPrimitive(postTime(sent.asString)))
            }
            changes.remove("publishedToCities")?.let { ids ->
                changes.add("publishedToCities", jsonArray(ids.asJsonArray.map { cityRef(city(it.asString)) }))
            }
            ok(post.merge(changes))
        }
        s.on("DELETE", "posts/{id}") { call -> editablePost(call); st.remove("posts", call.param("id")); ok() }
        s.on("POST", "posts/{id}/publish-to-cities") { call ->
            val post = editablePost(call)
            val content = call.body.getAsJsonObject("content")
            val include = content?.getAsJsonArray("includeCityIds")?.map { it.asString }
            val exclude = content?.getAsJsonArray("excludeCityIds")?.map { it.asString }.orEmpty()
            val cities = st.all("cities").filter { c -> if (include != null) c.id in include else c.id !in exclude }
            post.add("publishedToCities", jsonArray(cities.map(::cityRef)))
            ok(post)
        }
        s.on("POST", "posts/{id}/visibility") { call ->
            ok(editablePost(call).apply { addProperty("visibility", call.body.str("visibility")) })
        }
        s.on("POST", "posts/{id}/reactions") { call ->
            val userId = call.requireUser()
            st.get("posts", call.param("id"))
            val type = call.body.str("reactionType") ?: fail(400, "validation_failed")
            st.all("reactions").removeIf { it.str("postId") == call.param("id") && it.str("userId") == userId }
            ok(st.insert("reactions", json("postId" to call.param("id"), "userId" to userId, "reactionType" to type))
                .deepCopy().apply { remove("_id"); remove("createdAt") })
        }
        s.on("DELETE", "posts/{id}/reactions") { call ->
            val userId = call.requireUser()
            if (!st.all("reactions").removeIf { it.str("postId") == call.param("id") && it.str("userId") == userId &&
                        it.str("reactionType") == call.body.str("reactionType") }) fail(404, "reaction_not_found")
            ok()
        }
        s.on("GET", "posts/reactions/by-user/{userId}/all") { call ->
            ok(json("postIds" to jsonArray(st.all("reactions").filter { it.str("userId") == call.param("userId") }
                .map { JsonPrimitive(it.str("postId")) }.distinct())))
        }

        // Feeds and news
        // The city's feed: its posts and local news; `filter[filter][type]` narrows it to the official pages, the
        // city's page, the news, or posts by page or post categories (`filter[filter][pageCategories|postCategories]`).
        s.on("GET", "v2/feed/by-city/{cityId}") { call ->
            val c = city(call.param("cityId"))
            val type = call.query["filter[filter][type]"]
            fun ids(o: JsonObject?, key: String) = o?.getAsJsonArray(key)?.map { it.asJsonObject.id }.orEmpty()
            fun wanted(key: String) = call.query["filter[filter][$key]"]?.split(',').orEmpty()
            val posts = postsInCity(c.id!!).filter { p ->
                val pageId = p.getAsJsonObject("page").id
                when (type) {
                    null -> true
                    "official-pages" -> pageId in ids(c, "officialPages")
                    "city-page" -> pageId == c.getAsJsonObject("cityPage").id
                    "page-categories" -> ids(p.getAsJsonObject("page"), "categories").any { it in wanted("pageCategories") }
                    "post-categories" -> ids(p, "categories").any { it in wanted("postCategories") }
                    else -> false
                }
            }
            val news = if (type != null && type != "external-news") emptyList() else
                st.all("externalNews").filter { it.str("cityId") == c.id && it.str("scope") == "local" }
            val items = posts.map { json("type" to "post", "post" to it, "createdAt" to it.str("publishedAt"), "_id" to it.id) } +
                news.map { json("type" to "local-external-news", "externalNews" to it, "createdAt" to it.str("publishedAt"), "_id" to it.id) }
            ok(page(call, newestFirst(items)))
        }
        s.on("GET", "feed/user/{userId}") { call ->
            val followed = st.all("connections").filter { it.str("userId") == call.param("userId") }
            val pageIds = followed.filter { it.str("type") == "page" }.mapNotNull { it.str("id") }.toSet()
            val cityIds = followed.filter { it.str("type") == "city" }.mapNotNull { it.str("id") }.toSet()
            val items = newestFirst(publishedPosts()).mapNotNull { post ->
                val city = post.getAsJsonArray("publishedToCities")?.map { it.asJsonObject }?.firstOrNull { it.id in cityIds }
                val reason = when {
                    post.getAsJsonObject("page").id in pageIds -> json("type" to "page-followed")
                    city != null -> json("type" to "page-related-with-connected-city", "city" to json("_id" to city.id, "name" to city.str("name")))
                    else -> return@mapNotNull null
                }
                json("_id" to post.id, "post" to post, "reason" to reason)
            }
            ok(page(call, items))
        }
        for (scope in listOf("regional", "local")) s.on("GET", "external-news/$scope/by-city/{cityId}") { call ->
            ok(page(call, newestFirst(st.all("externalNews").filter { it.str("cityId") == call.param("cityId") && it.str("scope") == scope })))
        }
        s.on("GET", "external-news/{externalNewsId}/duplicates") { call ->
            val news = st.get("externalNews", call.param("externalNewsId"))
            val ids = news.getAsJsonArray("duplicates")?.map { it.asString }.orEmpty()
            ok(json("duplicates" to jsonArray(st.all("externalNews").filter { it.id in ids })))
        }
        /** `scope=city:<id>` keeps what belongs to that city (its pages by organization), `page:<id>` what that page owns. */
        fun inScope(doc: JsonObject, scope: String?): Boolean {
            val (what, id) = (scope?.split(':', limit = 2) ?: return true).let { it[0] to it.getOrNull(1) }
            val pageOf = doc.getAsJsonObject("page") ?: doc.takeIf { doc.has("categories") && doc.has("name") }
            return when (what) {
                "city" -> doc.id == id || doc.str("cityId") == id ||
                    doc.getAsJsonArray("publishedToCities")?.any { it.asJsonObject.id == id } == true ||
                    pageOf?.str("organizationId").let { it != null && it == st.find("cities", id.orEmpty())?.str("organizationId") }
                "page" -> doc.id == id || pageOf?.id == id
                else -> true
            }
        }
        s.on("GET", "articles") { call -> ok(page(call, newestFirst(filtered(call, st.all("articles")).filter { inScope(it, call.query["scope"]) }))) }
        s.on("GET", "articles/{id}") { call -> ok(st.get("articles", call.param("id"))) }

        // Notifications of the signed-in user
        fun mine(call: Call) = st.all("notifications").filter { it.str("userId") == call.requireUser() }
        // `status=unread` lists the unread ones; `mark-as-read` marks the page listed; `clear-badge-count` resets the badge.
        fun badgeClearedAt(call: Call) = st.all("badgeResets").firstOrNull { it.str("userId") == call.requireUser() }
        s.on("GET", "notifications") { call ->
            val listed = page(call, mine(call).filter { call.query["status"] != "unread" || it.str("markedAsReadAt") == null }
                .sortedByDescending { it.str("receivedAt") })
            val reply = ok(listed.deepCopy())
            if (call.query["mark-as-read"] == "true") listed.getAsJsonArray("data").forEach { n ->
                mine(call).first { it.id == n.asJsonObject.id }.apply { if (str("markedAsReadAt") == null) addProperty("markedAsReadAt", Store.now()) } }
            if (call.query["clear-badge-count"] == "true")
                (badgeClearedAt(call) ?: st.insert("badgeResets", json("userId" to call.requireUser()))).addProperty("at", Store.now())
            reply
        }
        s.on("GET", "notifications/badge") { call ->
            val since = badgeClearedAt(call)?.str("at").orEmpty()
            ok(json("badgeCount" to mine(call).count { it.str("markedAsReadAt") == null && it.str("receivedAt").orEmpty() > since }))
        }
        s.on("POST", "notifications/mark-all-as-read") { call ->
            mine(call).filter { it.str("markedAsReadAt") == null }.forEach { it.addProperty("markedAsReadAt", Store.now()) }; ok()
        }
        s.on("DELETE", "notifications/{notificationId}") { call ->
            val n = mine(call).firstOrNull { it.id == call.param("notificationId") } ?: fail(404, "notification_not_found")
            st.remove("notifications", n.id!!); ok()
        }
        s.on("POST", "notifications/device-tokens") { call ->
            val userId = call.requireUser()
            st.all("deviceTokens").removeIf { it.str("token") == call.body.str("token") }
            st.insert("deviceTokens", json("userId" to userId, "token" to call.body.str("token"))); ok()
        }
        // A test push to each of the user's registered devices; none registered is an error. Pushes are kept, not delivered.
        s.on("POST", "notifications/device-tokens/test") { call ->
            val userId = call.requireUser()
            val tokens = st.all("deviceTokens").filter { it.str("userId") == userId }.ifEmpty { fail(404, "device_token_not_found") }
            tokens.forEach { st.insert("pushes", json("token" to it.str("token"), "type" to "generic-with-title-and-body")) }; ok()
        }
        s.on("DELETE", "notifications/device-tokens") { call ->
            val userId = call.requireUser()
            st.all("deviceTokens").removeIf { it.str("userId") == userId }; ok()
        }
        fun settings(call: Call) = st.all("notificationSettings").firstOrNull { it.str("userId") == call.requireUser() }
            ?: st.insert("notificationSettings", json("userId" to call.requireUser(), "settings" to JsonObject()))
        s.on("GET", "notifications/settings") { call -> ok(settings(call).getAsJsonObject("settings")) }
        s.on("PATCH", "notifications/settings") { call ->
            val stored = settings(call).getAsJsonObject("settings")
            call.body.entrySet().forEach { (k, v) -> stored.add(k, v) }; ok()
        }

        // Search: each hit is the document itself with its `type` and a `score` (2 when the name or title matches).
        val searchable = linkedMapOf("city" to "cities", "page" to "pages", "post" to "posts", "event" to "events",
            "article" to "articles", "official-notice" to "notices", "contact" to "contacts")
        /** The app names the kinds it wants (`return`) in the plural, the results carry them in the singular. */
        fun kind(category: String) = if (category == "cities") "city" else category.removeSuffix("s")
        fun hit(type: String, doc: JsonObject, q: String) = doc.deepCopy().apply {
            addProperty("type", type)
            if (type == "contact") { add("page", st.get("pages", doc.str("pageId")!!)); if (!has("acronym")) add("acronym", JsonNull.INSTANCE) }
            addProperty("score", if ((doc.str("name") ?: doc.str("title")).orEmpty().contains(q, true)) 2f else 1f)
        }
        fun search(call: Call): List<JsonObject> {
            val q = (call.query["q"] ?: call.query["query"]).orEmpty().trim()
            val types = call.query["return"]?.split(',')?.filter { it.isNotEmpty() }?.map(::kind)?.takeIf { it.isNotEmpty() }
            if (q.isEmpty()) return emptyList()
            return searchable.filterKeys { types == null || it in types }.flatMap { (type, c) ->
                st.all(c).filter { it.toString().contains(q, ignoreCase = true) && inScope(it, call.query["scope"]) }.map { hit(type, it, q) }
            }.sortedByDescending { it["score"].asFloat }
        }
        s.on("GET", "search") { call ->
            val hits = search(call)
            ok(json("results" to jsonArray(hits.take(call.query["limit"]?.toIntOrNull() ?: 50)), "totalCount" to hits.size))
        }
        /** A page's files, found by their names in its folders: `file` hits with their page (the id: the folder's and the place in it). */
        fun fileHits(call: Call, q: String) = st.all("fileFolders").flatMap { f ->
            val page = st.find("pages", f.str("ownerId").orEmpty()) ?: return@flatMap emptyList<JsonObject>()
            f.getAsJsonArray("files").mapIndexed { i, file -> file.asJsonObject.deepCopy().apply {
                addProperty("_id", "${f.id}.$i"); addProperty("type", "file"); addProperty("score", 2f); add("page", page) } }
        }.filter { q.isNotEmpty() && it.str("fileName")!!.contains(q, true) && inScope(it, call.query["scope"]) }
        s.on("GET", "search/autocomplete") { call ->
            val files = if (call.query["return"]?.contains("files") != false) fileHits(call, call.query["q"].orEmpty().trim()) else emptyList()
            ok(json("results" to jsonArray((search(call).filter { it.str("type") in setOf("city", "page", "event", "article", "contact") } + files).take(8))))
        }
        s.on("GET", "search/overview") { call ->
            val hits = search(call)
            val counts = listOf("cities", "pages", "posts", "events", "articles", "contacts")
                .map { key -> key to json("totalCount" to hits.count { it.str("type") == kind(key) }) }
            ok(json("bestResults" to jsonArray(hits.take(5)), "totalCount" to hits.size, *counts.toTypedArray()))
        }
        // Recent searches of the signed-in user: texts, and results opened (by their type and id)
        fun recent(call: Call, kind: String) =
            newestFirst(st.all("recentSearches").filter { it.str("userId") == call.requireUser() && it.str("kind") == kind }).take(10)
        fun remember(call: Call, kind: String, doc: JsonObject) {
            val userId = call.requireUser()
            st.all("recentSearches").removeIf { it.str("userId") == userId && it.str("kind") == kind &&
                it.str("query") == doc.str("query") && it.str("resultId") == doc.str("resultId") }
            st.insert("recentSearches", doc.deepCopy().apply { addProperty("userId", userId); addProperty("kind", kind) })
        }
        s.on("GET", "search/recent") { call -> ok(json("data" to jsonArray(recent(call, "query").map { json("query" to it.str("query")) }))) }
        s.on("DELETE", "search/recent") { call ->
            val userId = call.requireUser()
            st.all("recentSearches").removeIf { it.str("userId") == userId }; ok()
        }
        s.on("POST", "search/recent") { call ->
            remember(call, "query", json("query" to (call.body.str("query") ?: fail(400, "validation_failed")))); ok()
        }
        s.on("GET", "search/recent/results") { call ->
            ok(json("data" to jsonArray(recent(call, "result").mapNotNull { r ->
                st.find(searchable[r.str("resultType")] ?: return@mapNotNull null, r.str("resultId")!!)?.let { hit(r.str("resultType")!!, it, "") }
            })))
        }
        s.on("POST", "search/recent/results") { call ->
            val content = call.body.getAsJsonObject("content") ?: fail(400, "validation_failed")
            if (content.str("type") == "text") remember(call, "query", json("query" to content.str("query")))
            else remember(call, "result", json("resultId" to content.str("resultId"), "resultType" to content.str("resultType")))
            ok()
        }
    }
}

// Part of the REST server stand-in (see TownServer.kt): cities, pages, posts and reactions, the feeds, news,
// articles, official notices, notifications and search.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object ContentRoutes {
    private val listKeys = setOf("pagination", "limit", "include", "sort", "query", "search")

    /** Keeps the documents whose top-level fields equal the query's other values (`pageId=…` matches `page._id`). */
    fun filtered(call: Call, items: List<JsonObject>): List<JsonObject> {
        val text = call.query["query"] ?: call.query["search"]
        return items.filter { doc ->
            call.query.all { (k, v) ->
                when {
                    k in listKeys -> true
                    doc.has(k) -> doc.str(k) == v
                    k.endsWith("Id") && doc.get(k.removeSuffix("Id"))?.isJsonObject == true ->
                        doc.getAsJsonObject(k.removeSuffix("Id")).id == v
                    else -> true
                }
            } && (text == null || doc.toString().contains(text, ignoreCase = true))
        }
    }

    fun newestFirst(items: List<JsonObject>) =
        items.sortedByDescending { it.str("publishedAt") ?: it.str("createdAt") ?: "" }

    fun register(s: TownServer) {
        val st = s.store

        fun city(id: String) = st.get("cities", id)
        fun cityRef(c: JsonObject) = json("_id" to c.id, "name" to c.str("name"), "visibility" to c.str("visibility"))
        fun postsInCity(cityId: String) = newestFirst(st.all("posts").filter { p ->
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
            ok(json("addresses" to jsonArray(st.all("cities").mapNotNull { c ->
                c.getAsJsonObject("address")?.deepCopy()?.apply { addProperty("cityId", c.id) } })))
        }
        s.on("GET", "cities/{id}/shortcut-groups/tree") { call ->
            ok(st.all("shortcutTrees").firstOrNull { it.str("cityId") == call.param("id") }?.getAsJsonObject("tree")
                ?: json("type" to "parent", "_id" to call.param("id"), "children" to jsonArray(emptyList())))
        }
        s.on("GET", "cities/connections/statistics/for-page/{pageId}") { call ->
            val cityIds = st.all("cities").filter { c -> c.getAsJsonObject("cityPage").id == call.param("pageId") ||
                c.getAsJsonArray("officialPages")?.any { it.asJsonObject.id == call.param("pageId") } == true }.map { it.id }
            ok(json("uniqueConnections" to st.all("connections").filter { it.str("id") in cityIds }
                .map { it.str("userId") }.distinct().size.toDouble()))
        }
        s.on("GET", "cities/{id}/official-notice-categories") { call ->
            ok(json("categories" to jsonArray(st.all("noticeCategories").filter { it.str("cityId") == call.param("id") })))
        }
        s.on("GET", "cities/{id}/official-notices") { call ->
            ok(page(call, newestFirst(filtered(call, st.all("notices").filter { it.str("cityId") == call.param("id") }))))
        }
        s.on("GET", "cities/{cityId}/official-notices/{noticeId}") { call ->
            val notice = st.get("notices", call.param("noticeId"))
            if (notice.str("cityId") != call.param("cityId")) fail(404, "notice_not_found")
            ok(notice)
        }

        // Posts and reactions
        s.on("GET", "posts") { call -> ok(page(call, newestFirst(filtered(call, st.all("posts"))))) }
        s.on("GET", "posts/{id}") { call -> ok(st.get("posts", call.param("id"))) }
        s.on("GET", "posts/{id}/author") { call ->
            ok(st.get("posts", call.param("id")).getAsJsonObject("author") ?: fail(404, "author_not_found"))
        }
        s.on("GET", "post-categories") { call -> ok(page(call, st.all("postCategories"))) }
        fun createPost(call: Call, resource: JsonObject?): JsonObject {
            val userId = call.requireUser()
            val pageId = call.body.str("pageId") ?: fail(400, "validation_failed")
            val page = st.get("pages", pageId)
            if (!member(userId, pageId)) fail(403, "forbidden")
            val user = st.get("users", userId)
            val categoryIds = call.body.getAsJsonArray("categoryIds")?.map { it.asString }.orEmpty()
            val publishAt = call.body.str("publishAt")
            return st.insert("posts", json(
                "type" to if (resource != null) "ResourcePostInFeed" else "PostInFeed",
                "page" to page,
                "publishedToCities" to jsonArray(st.all("cities").filter { it.str("organizationId") == page.str("organizationId") }.map(::cityRef)),
                "author" to json("_id" to userId, "email" to (user.str("email") ?: ""), "firstname" to user.str("firstname"), "lastname" to user.str("lastname")),
                "categories" to jsonArray(st.all("postCategories").filter { it.id in categoryIds }),
                "content" to (call.body["content"]?.takeIf { it.isJsonArray } ?: jsonArray(listOfNotNull(
                    call.body.getAsJsonObject("content")?.let { json("type" to "text", "text" to it) }))),
                "publishAt" to publishAt,
                "publishedAt" to if (publishAt == null) Store.now() else null,
                "unpublishAt" to call.body.str("unpublishAt"),
                "visibility" to (call.body.str("visibility") ?: "public"),
                "resource" to resource,
            ))
        }
        s.on("POST", "posts") { call -> ok(createPost(call, null)) }
        s.on("POST", "posts/resources") { call -> ok(createPost(call, call.body.getAsJsonObject("resource"))) }
        s.on("PATCH", "posts/{id}") { call ->
            val post = editablePost(call)
            val changes = call.body.deepCopy()
            changes.remove("categoryIds")?.let { ids ->
                changes.add("categories", jsonArray(st.all("postCategories").filter { c -> ids.asJsonArray.any { it.asString == c.id } }))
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
        s.on("GET", "v2/feed/by-city/{cityId}") { call ->
            city(call.param("cityId"))
            val items = postsInCity(call.param("cityId")).map { json("type" to "post", "post" to it, "createdAt" to it.str("publishedAt"), "_id" to it.id) } +
                st.all("externalNews").filter { it.str("cityId") == call.param("cityId") && it.str("scope") == "local" }
                    .map { json("type" to "local-external-news", "externalNews" to it, "createdAt" to it.str("publishedAt"), "_id" to it.id) }
            ok(page(call, newestFirst(items)))
        }
        s.on("GET", "feed/user/{userId}") { call ->
            val followed = st.all("connections").filter { it.str("userId") == call.param("userId") }
            val pageIds = followed.filter { it.str("type") == "page" }.mapNotNull { it.str("id") }.toSet()
            val cityIds = followed.filter { it.str("type") == "city" }.mapNotNull { it.str("id") }.toSet()
            val items = newestFirst(st.all("posts")).mapNotNull { post ->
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
            ok(json("externalNews" to jsonArray(st.all("externalNews").filter { it.id in ids })))
        }
        s.on("GET", "articles") { call -> ok(page(call, newestFirst(filtered(call, st.all("articles"))))) }
        s.on("GET", "articles/{id}") { call -> ok(st.get("articles", call.param("id"))) }

        // Notifications of the signed-in user
        fun mine(call: Call) = st.all("notifications").filter { it.str("userId") == call.requireUser() }
        s.on("GET", "notifications") { call -> ok(page(call, mine(call).sortedByDescending { it.str("receivedAt") })) }
        s.on("GET", "notifications/badge") { call -> ok(json("badgeCount" to mine(call).count { it.str("markedAsReadAt") == null })) }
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

        // Search over cities, pages, posts and events, and the user's recent searches
        s.on("GET", "search") { call ->
            val q = call.query["query"] ?: call.query["search"] ?: call.query["q"] ?: ""
            val hits = listOf("cities" to "city", "pages" to "page", "posts" to "post", "events" to "event").flatMap { (c, type) ->
                st.all(c).filter { q.isNotEmpty() && it.toString().contains(q, ignoreCase = true) }
                    .map { json("type" to type, type to it, "_id" to it.id) }
            }
            ok(page(call, hits))
        }
        s.on("GET", "search/autocomplete") { call ->
            val q = call.query["query"] ?: call.query["search"] ?: call.query["q"] ?: ""
            ok(json("data" to jsonArray(st.all("pages").filter { q.isNotEmpty() && it.str("name")?.contains(q, true) == true }
                .map { json("type" to "page", "page" to it) })))
        }
        s.on("GET", "search/overview") { call ->
            val q = call.query["query"] ?: ""
            ok(json("pages" to jsonArray(st.all("pages").filter { it.toString().contains(q, true) }.take(5)),
                "cities" to jsonArray(st.all("cities").filter { it.toString().contains(q, true) }.take(5))))
        }
        fun recent(call: Call, kind: String) = st.all("recentSearches").filter { it.str("userId") == call.requireUser() && it.str("kind") == kind }
        s.on("GET", "search/recent") { call -> ok(json("data" to jsonArray(newestFirst(recent(call, "query")).take(10)))) }
        s.on("POST", "search/recent") { call ->
            st.insert("recentSearches", call.body.deepCopy().apply { addProperty("userId", call.requireUser()); addProperty("kind", "query") }); ok()
        }
        s.on("GET", "search/recent/results") { call -> ok(json("data" to jsonArray(newestFirst(recent(call, "result")).take(10)))) }
        s.on("POST", "search/recent/results") { call ->
            st.insert("recentSearches", call.body.deepCopy().apply { addProperty("userId", call.requireUser()); addProperty("kind", "result") }); ok()
        }
    }
}

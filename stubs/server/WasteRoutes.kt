// Part of the REST server stand-in (see TownServer.kt): waste management (v2) — a city's garbage areas, their
// collection days computed from each plan's rhythm, garbage types, public holidays, the city's waste management
// system and the user's area connections with their reminder settings.
package server

import com.google.gson.JsonObject
import java.time.LocalDate

object WasteRoutes {
    /** Days ahead that a calendar covers. */
    private const val DAYS_AHEAD = 90L

    /** The collection days from today on that a plan collecting every [everyDays] days from [firstDate] gives. */
    fun collectionDays(firstDate: String, everyDays: Long): List<LocalDate> {
        val today = LocalDate.now()
        return generateSequence(LocalDate.parse(firstDate)) { it.plusDays(everyDays) }
            .dropWhile { it < today }.takeWhile { it <= today.plusDays(DAYS_AHEAD) }.toList()
    }

    fun register(s: TownServer) {
        val st = s.store

        fun parentOf(areaId: String) = st.all("wasteAreas").firstOrNull { a -> a.id == areaId ||
            a.getAsJsonArray("addressNumbers")?.any { it.asJsonObject.id == areaId } == true } ?: fail(404, "garbage_area_not_found")
        /** The area, or one address of an area with sub areas, as an area with plans. */
        fun plansArea(areaId: String): JsonObject {
            val a = parentOf(areaId)
            if (a.id == areaId) return a
            val sub = a.getAsJsonArray("addressNumbers").map { it.asJsonObject }.first { it.id == areaId }
            return json("type" to "area_with_plans", "_id" to areaId, "street" to a.str("street"),
                "addressNumber" to sub.str("addressNumber"), "garbagePlanIds" to sub["garbagePlanIds"])
        }
        fun planIds(areaId: String) = plansArea(areaId).getAsJsonArray("garbagePlanIds")?.map { it.asString }
            ?: fail(400, "garbage_area_has_sub_areas")
        fun cityOf(areaId: String) = parentOf(areaId).str("cityId")!!
        fun types(cityId: String) = st.all("wasteTypes").filter { it.str("cityId") == cityId }
        fun withArea(c: JsonObject) = c.deepCopy().apply { add("garbageArea", plansArea(remove("garbageAreaId").asString)) }
        fun connection(call: Call): JsonObject {
            val c = st.get("garbageAreaConnections", call.param("connectionId"))
            if (c.str("userId") != call.requireUser()) fail(403, "forbidden")
            return c
        }
        fun settingsOf(body: JsonObject) = json(
            "globalNotificationTime" to (body["globalNotificationTime"] ?: fail(400, "validation_failed")),
            "notificationsEnabled" to (body["notificationsEnabled"]?.asBoolean ?: fail(400, "validation_failed")),
            "notificationSettingsPerGarbageType" to (body["notificationSettingsPerGarbageType"] ?: jsonArray(emptyList())),
        )

        fun areasOf(call: Call) = st.all("wasteAreas").filter { it.str("cityId") == st.get("cities", call.param("cityId")).id }
        s.on("GET", "cities/{cityId}/garbage-areas") { call -> ok(page(call, areasOf(call).sortedBy { it.str("street") })) }
        s.on("GET", "cities/{cityId}/garbage-areas/search") { call ->
            val q = call.query["query"].orEmpty().trim()
            val limit = call.query["limit"]?.toIntOrNull() ?: 100
            ok(json("garbageAreas" to jsonArray(areasOf(call).filter { a ->
                "${a.str("street")} ${a.str("addressNumber").orEmpty()}".contains(q, ignoreCase = true) }.take(limit))))
        }
        s.on("GET", "cities/{cityId}/waste-management-system") { call ->
            ok(st.all("wasteSystems").firstOrNull { it.str("cityId") == call.param("cityId") } ?: fail(404, "waste_management_system_not_found"))
        }
        s.on("GET", "garbage-areas/{areaId}/garbage-types") { call ->
            ok(json("garbageTypes" to jsonArray(types(cityOf(call.param("areaId"))))))
        }
        // Collection days: each plan collects its garbage type every `everyDays` days from `firstDate`.
        s.on("GET", "garbage-areas/{areaId}/calendars") { call ->
            val plans = planIds(call.param("areaId")).map { st.get("wastePlans", it) }
            val cityId = cityOf(call.param("areaId"))
            // Days go out as the start of the day in the city's time zone, with its offset.
            val zone = java.time.ZoneId.of(st.get("cities", cityId).getAsJsonObject("address")?.str("timeZone") ?: "UTC")
            fun dayAt(date: LocalDate) = date.atStartOfDay(zone).toOffsetDateTime().toString()
            val days = plans.flatMap { plan ->
                val type = types(cityId).firstOrNull { it.str("garbageType") == plan.str("garbageType") } ?: return@flatMap emptyList()
                collectionDays(plan.str("firstDate")!!, plan["everyDays"].asLong)
                    .map { json("date" to dayAt(it), "garbagePlanId" to plan.id, "garbageTypeSettings" to type, "name" to type.str("displayName")) }
            }.sortedBy { it.str("date") }
            ok(json("garbageCollectionDays" to jsonArray(days),
                "publicHolidays" to jsonArray(st.all("publicHolidays").filter { it.str("cityId") == cityId }
                    .map { h -> h.deepCopy().apply { addProperty("date", dayAt(LocalDate.parse(h.str("date")))) } })))
        }

        s.on("GET", "users/{userId}/garbage-area-connections") { call ->
            if (call.requireUser() != call.param("userId")) fail(403, "forbidden")
            ok(json("garbageAreaConnections" to jsonArray(st.all("garbageAreaConnections")
                .filter { it.str("userId") == call.param("userId") }.map(::withArea))))
        }
        s.on("POST", "garbage-area-connections") { call ->
            val userId = call.requireUser()
            val areaId = call.body.str("garbageAreaId") ?: fail(400, "validation_failed")
            planIds(areaId)
            if (st.all("garbageAreaConnections").any { it.str("userId") == userId && it.str("garbageAreaId") == areaId })
                fail(409, "garbage_area_connection_already_exists")
            ok(st.insert("garbageAreaConnections", settingsOf(call.body).apply {
                addProperty("cityId", cityOf(areaId)); addProperty("garbageAreaId", areaId); addProperty("userId", userId) }))
        }
        s.on("PATCH", "garbage-area-connections/{connectionId}") { call -> ok(connection(call).merge(settingsOf(call.body))) }
        s.on("DELETE", "garbage-area-connections/{connectionId}") { call ->
            st.remove("garbageAreaConnections", connection(call).id!!); ok()
        }
    }
}

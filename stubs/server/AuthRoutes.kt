// Part of the REST server stand-in (see TownServer.kt): sign-in, registration, passwords, the account and its
// connections.
package server

import com.google.gson.JsonObject

object AuthRoutes {
    /** When the terms now in force took effect; a user who accepted earlier is asked again. */
    private const val TERMS_VERSION_FROM = "2026-01-01T00:00:00Z"
    private val codes = java.util.Random()

    fun register(s: TownServer) {
        val st = s.store

        fun user(id: String) = st.get("users", id)
        fun authResponse(userId: String) = json(
            "organizations" to jsonArray(st.all("organizations").filter { org ->
                org.getAsJsonArray("members")?.any { it.asString == userId } == true
            }.map { it.deepCopy().apply { remove("members") } }),
            "user" to user(userId),
        )
        fun account(login: String) = st.accounts[login.trim().lowercase()]
        fun startVerification(login: String, password: String?): Store.Verification {
            val v = Store.Verification(Store.newId(), "%06d".format(codes.nextInt(1_000_000)), login, password)
            st.verifications[v.id] = v
            // The code only reaches the server's console here. The routes that take it back
            // (users/verification, users/token/verification, users/password/token) expect the
            // person to have received it at the email address or phone number.
            println("[server] verification code for $login: ${v.code}")
            return v
        }
        fun checkCode(id: String?, code: String?): Store.Verification {
            val v = st.verifications[id] ?: fail(404, "verification_not_found")
            if (v.code != code) fail(409, "invalid_verification_token")
            st.verifications.remove(v.id)
            return v
        }
        fun own(call: Call, id: String) {
            if (call.requireUser() != id) fail(403, "forbidden")
        }

        fun taken(login: String) = if ('@' in login) "user_with_that_email_already_exists" else "user_with_that_phone_number_already_exists"
        s.on("POST", "auth") { call ->
            val login = call.body.str("emailOrPhoneNumber").orEmpty()
            val a = account(login) ?: fail(401, if ('@' in login) "wrong_credentials_email_not_found" else "wrong_credentials_phone_number_not_found")
            if (a.password != call.body.str("password")) fail(401, "wrong_credentials_password_not_correct")
            ok(authResponse(a.userId), st.signIn(a.userId))
        }
        s.on("POST", "auth/refresh") { call ->
            val userId = st.refreshTokens.remove(call.headers["refresh-token"]) ?: fail(401, "refresh_token_not_found")
            ok(null, st.signIn(userId))
        }
        // A digest signs the user in on the web pages the app opens (`…?digest=`); it is kept with the user it was given to.
        fun digest(call: Call) = st.insert("digests", json("userId" to call.requireUser(), "digest" to Store.newId())).str("digest")
        s.on("GET", "auth/digest") { call -> ok(json("digest" to digest(call))) }
        s.on("GET", "auth/digest/token") { call -> ok(json("token" to digest(call))) }
        s.on("POST", "auth/logout") { call ->
            st.signOut(call.requireUser(), call.token, call.body["all"]?.asBoolean == true)
            ok()
        }

        s.on("POST", "users") { call ->
            val login = call.body.str("emailOrPhoneNumber").orEmpty().trim().lowercase()
            if (login.isEmpty()) fail(400, "validation_failed")
            if (account(login) != null) fail(409, taken(login))
            ok(json("verificationId" to startVerification(login, call.body.str("password")).id))
        }
        s.on("POST", "users/verification") { call ->
            val v = checkCode(call.body.str("verificationId"), call.body.str("verificationCode"))
            if (account(v.login) != null) fail(409, taken(v.login))
            val id = Store.newId()
            st.insert("users", json(
                "_id" to id, "language" to "de", "email" to v.login.takeIf { '@' in it }, "createdAt" to Store.now(),
                "onboardingMetaData" to json("feature" to JsonObject(), "initial" to JsonObject(),
                    "legal" to json("acceptedAt" to Store.now(), "currentVersionFrom" to TERMS_VERSION_FROM)),
            ))
            st.accounts[v.login] = Store.Account(id, v.login, v.password.orEmpty(), Store.now())
            ok(authResponse(id), st.signIn(id))
        }
        s.on("GET", "users/email/{email}/availability") { call ->
            if (account(call.param("email")) != null) fail(409, taken("@")); ok()
        }
        s.on("GET", "users/phone-number/{phoneNumber}/availability") { call ->
            if (account(call.param("phoneNumber")) != null) fail(409, taken("")); ok()
        }
        s.on("POST", "users/password/reset") { call ->
            val a = account(call.body.str("emailOrPhoneNumber").orEmpty()) ?: fail(404, "user_not_found")
            ok(json("verificationId" to startVerification(a.login, null).id))
        }
        s.on("POST", "users/token/verification") { call ->
            val v = st.verifications[call.query["verificationId"]] ?: fail(404, "verification_not_found")
            if (v.code != call.query["verificationCode"]) fail(409, "invalid_verification_token")
            ok()
        }
        s.on("PATCH", "users/password/token") { call ->
            val v = checkCode(call.body.str("verificationId"), call.body.str("verificationCode"))
            account(v.login)!!.apply { password = call.body.str("newPassword").orEmpty(); passwordChangedAt = Store.now() }
            ok()
        }
        s.on("POST", "users/password/change") { call ->
            val a = st.accounts.values.first { it.userId == call.requireUser() }
            if (a.password != call.body.str("currentPassword")) fail(400, "wrong_credentials_password_not_correct")
            a.password = call.body.str("newPassword").orEmpty(); a.passwordChangedAt = Store.now()
            ok()
        }
        s.on("POST", "users/password/set") { call ->
            st.accounts.values.first { it.userId == call.requireUser() }
                .apply { password = call.body.str("newPassword").orEmpty(); passwordChangedAt = Store.now() }
            ok()
        }
        s.on("GET", "users/password/last-modified-at") { call ->
            val a = st.accounts.values.first { it.userId == call.requireUser() }
            ok(json("passwordLastModifiedAt" to a.passwordChangedAt))
        }

        s.on("GET", "users/{id}") { call -> call.requireUser(); ok(user(call.param("id"))) }
        s.on("PATCH", "users/{id}") { call ->
            own(call, call.param("id"))
            val changes = call.body.deepCopy()
            changes.remove("interestIds")?.let { changes.add("userInterests", it) }
            // A birth date is kept as the start of its day, as the server's dates are (the app sends the day alone).
            changes.str("birthDate")?.takeIf { it.length == 10 }?.let { changes.addProperty("birthDate", "${it}T00:00:00.000Z") }
            ok(user(call.param("id")).merge(changes))
        }
        s.on("POST", "users/{id}/profile-images") { call ->
            own(call, call.param("id"))
            val images = jsonArray(listOf(call.body))
            user(call.param("id")).add("profileImages", images)
            ok(images)
        }
        s.on("POST", "users/{id}/request-deletion") { call ->
            own(call, call.param("id"))
            user(call.param("id")).addProperty("deletionRequestedAt", Store.now())
            ok()
        }
        s.on("GET", "users/{id}/services") { call ->
            own(call, call.param("id")); ok(json("organizations" to authResponse(call.param("id"))["organizations"]))
        }
        s.on("GET", "users/{id}/permissions") { call ->
            own(call, call.param("id"))
            val orgs = authResponse(call.param("id")).getAsJsonArray("organizations").map { it.asJsonObject }
            ok(json(
                "cities" to jsonArray(orgs.flatMap { it.getAsJsonArray("cities") }),
                "organizations" to jsonArray(orgs.map { json("_id" to it.id, "name" to it.str("name"), "role" to it.str("role")) }),
                "pages" to jsonArray(orgs.flatMap { it.getAsJsonArray("pages") }),
                "websites" to jsonArray(orgs.flatMap { it.getAsJsonArray("websites") }),
            ))
        }

        // The platform-wide roles a user holds, as named in the user's stored `platformRoles`.
        s.on("GET", "users/{id}/permissions-area51") { call ->
            own(call, call.param("id"))
            val roles = user(call.param("id")).getAsJsonArray("platformRoles")?.map { it.asString }.orEmpty()
            ok(json(*listOf("categoriesAdmin", "channelsAdmin", "citiesSuperAdmin", "cityTypesAdmin", "nonProfitAdmin",
                "organizationsSuperAdmin", "pagesSuperAdmin", "relationsAdmin", "rootAdmin", "userInterestsAdmin",
                "usersAdmin", "usersEditor", "websitesSuperAdmin").map { it to (it in roles) }.toTypedArray()))
        }
        // Invitations to help run a city, page, organization or website; accepting one makes the user a member.
        fun invitations(userId: String) = st.all("invitations").filter { it.str("userId") == userId }
        s.on("GET", "users/{id}/permissions/pending") { call ->
            own(call, call.param("id"))
            val mine = invitations(call.param("id"))
            fun of(type: String) = jsonArray(mine.filter { it.str("resourceType") == type }.map { it.getAsJsonObject("resource") })
            ok(json("cities" to of("city"), "organizations" to of("organization"), "pages" to of("page"), "websites" to of("website")))
        }
        for (answer in listOf("accept", "decline")) s.on("POST", "users/{id}/permissions/pending/$answer") { call ->
            own(call, call.param("id"))
            val inv = invitations(call.param("id")).firstOrNull {
                it.str("resourceId") == call.body.str("resourceId") && it.str("resourceType") == call.body.str("resourceType")
            } ?: fail(404, "invitation_not_found")
            st.remove("invitations", inv.id!!)
            if (answer == "accept") st.get("organizations", inv.str("organizationId")!!).getAsJsonArray("members").add(call.param("id"))
            ok()
        }

        // eID (government ID sign-in): the identity provider, a sign-in service that is not rebuilt here, hands the app a
        // code for the person who signed in there, which the server trades for that person's identity. `eids` holds the
        // identities the provider would give, each under its code; one connected to an account names its `userId`.
        fun identity(call: Call) = st.all("eids").firstOrNull { it.str("code") == call.body.str("code") }
            // The app reads an eID refusal's message as `Kind(Detail):text` (EidException.parse), Detail a cause it knows.
            ?: fail(400, "eid_code_invalid", "AuthenticationException(UnexpectedErrorException):This eID sign-in is not known.")
        fun eidOf(userId: String) = st.all("eids").firstOrNull { it.str("userId") == userId }
        // A known identity signs in the account it is connected to; one not connected yet answers its data.
        s.on("POST", "auth/eid") { call ->
            val eid = identity(call)
            eid.str("userId")?.let { ok(authResponse(it), st.signIn(it)) } ?: ok(eid)
        }
        s.on("GET", "users/e-id") { call -> ok(eidOf(call.requireUser()) ?: fail(404, "eid_not_found")) }
        s.on("POST", "users/e-id/connect") { call ->
            val userId = call.requireUser()
            val eid = identity(call)
            if (eid.str("userId").let { it != null && it != userId }) fail(412, "user_already_connected_with_eid")
            eidOf(userId)?.remove("userId")
            eid.addProperty("userId", userId)
            if (!eid.has("firstSyncedAt")) eid.addProperty("firstSyncedAt", Store.now())
            ok(eid.apply { addProperty("lastSyncedAt", Store.now()) })
        }
        s.on("POST", "users/e-id/sync") { call ->
            val eid = identity(call)
            if (eid.str("userId") != call.requireUser()) fail(403, "forbidden")
            ok(eid.apply { addProperty("lastSyncedAt", Store.now()) })
        }
        s.on("DELETE", "users/e-id") { call -> (eidOf(call.requireUser()) ?: fail(404, "eid_not_found")).remove("userId"); ok() }
        // Registering a new account with an eID, which no screen of the app starts, is not rebuilt.
        for (path in listOf("users/e-id", "users/e-id/connect/by-code")) s.on("POST", path) { _ -> fail(501, "eid_registration_not_available") }

        // Connections: the cities and pages a user follows; one city is the primary one.
        fun connections(userId: String) = st.all("connections").filter { it.str("userId") == userId }
        s.on("GET", "users/{id}/connections/cities") { call ->
            own(call, call.param("id"))
            ok(json("cities" to jsonArray(connections(call.param("id")).filter { it.str("type") == "city" }.map { c ->
                st.get("cities", c.str("id")!!).deepCopy().apply {
                    addProperty("isPrimary", c["isPrimary"]?.asBoolean == true)
                    // The city's page as the page store holds it, with its contact (phone, website, address).
                    st.find("pages", getAsJsonObject("cityPage").id.orEmpty())?.let { add("cityPage", it) }
                }
            })))
        }
        s.on("GET", "users/{id}/connections/pages") { call ->
            own(call, call.param("id"))
            ok(json("pages" to jsonArray(connections(call.param("id")).filter { it.str("type") == "page" }
                .mapNotNull { c -> st.find("pages", c.str("id")!!)?.deepCopy()?.apply {
                    c["notificationSettings"]?.let { add("notificationSettings", it) } } })))
        }
        s.on("GET", "users/{id}/connections/pages/all") { call ->
            own(call, call.param("id"))
            ok(json("pageIds" to jsonArray(connections(call.param("id")).filter { it.str("type") == "page" }
                .map { com.google.gson.JsonPrimitive(it.str("id")) })))
        }
        s.on("GET", "users/{userId}/connections/pages/{pageId}") { call ->
            own(call, call.param("userId"))
            val c = connections(call.param("userId")).firstOrNull { it.str("id") == call.param("pageId") }
                ?: fail(404, "connection_not_found")
            ok(st.get("pages", call.param("pageId")).deepCopy().apply { c["notificationSettings"]?.let { add("notificationSettings", it) } })
        }
        s.on("PATCH", "users/{userId}/connections/pages/{pageId}/notification-settings") { call ->
            own(call, call.param("userId"))
            val c = connections(call.param("userId")).firstOrNull { it.str("id") == call.param("pageId") }
                ?: fail(404, "connection_not_found")
            c.add("notificationSettings", call.body["notificationSettings"] ?: fail(400, "validation_failed"))
            ok()
        }
        s.on("POST", "users/{id}/connections") { call ->
            own(call, call.param("id"))
            val id = call.body.str("id") ?: fail(400, "validation_failed")
            val type = call.body.str("type") ?: fail(400, "validation_failed")
            st.get(if (type == "city") "cities" else "pages", id)
            if (connections(call.param("id")).none { it.str("id") == id })
                st.insert("connections", json("userId" to call.param("id"), "id" to id, "type" to type))
            ok()
        }
        s.on("DELETE", "users/{id}/connections") { call ->
            own(call, call.param("id"))
            val id = call.body.str("id")
            if (!st.all("connections").removeIf { it.str("userId") == call.param("id") && it.str("id") == id })
                fail(404, "connection_not_found")
            ok()
        }
        s.on("POST", "users/{id}/connections/cities/primary/set") { call ->
            own(call, call.param("id"))
            val cityId = call.body.str("cityId") ?: call.body.str("id") ?: fail(400, "validation_failed")
            val mine = connections(call.param("id")).filter { it.str("type") == "city" }
            if (mine.none { it.str("id") == cityId }) fail(404, "connection_not_found")
            mine.forEach { it.addProperty("isPrimary", it.str("id") == cityId) }
            ok()
        }
    }
}

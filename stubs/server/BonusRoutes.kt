// Part of the REST server stand-in (see TownServer.kt): the bonus world of the older API — bonus cards and their
// stamps (NFC codes), loyalty systems, coupons, promotions and transactions. Nothing is paid: a transaction only
// records what the app sent.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import server.CityServiceRoutes.legacyFiltered
import server.CityServiceRoutes.legacyInsert
import server.CityServiceRoutes.legacyList

object BonusRoutes {
    /** The page key the app mixes into an NFC tag's proof (its string internal_globals_nfc_page_key); setting `server.nfcPageKey`. */
    private val NFC_PAGE_KEY = System.getProperty("server.nfcPageKey") ?: "local-nfc-page-key"
    /** The key the app mixes into a QR stamp's proof (its string secret_key); setting `server.qrSecretKey`. */
    private val QR_SECRET_KEY = System.getProperty("server.qrSecretKey") ?: "local-scan-secret"
    /** How long a redeemed bonus card or coupon stays valid to show at the counter. */
    private const val REDEEMED_SHOWN_SECONDS = 10 * 60L
    fun register(s: TownServer) {
        val st = s.store

        fun mine(call: Call, collection: String) = st.all(collection).filter { it.str("userid") == call.requireUser() }
        fun cardOf(userCard: JsonObject) = userCard.getAsJsonObject("bonuscardid_denormalized")
        fun userCard(call: Call, cardId: String): JsonObject =
            mine(call, "userBonusCards").firstOrNull { cardOf(it).id == cardId && !it.has("timestamp_redeemed") }
                ?: st.get("bonusCards", cardId).let { card ->
                    legacyInsert(st, "userBonusCards", json("userid" to call.requireUser(), "bonuscardid_denormalized" to card,
                        "entityid_denormalized" to card["entityid_denormalized"], "no_of_stamps" to 0, "_status" to json("status" to "active")))
                }

        // Bonus cards: a card needs `no_of_stamps_required` stamps; each NFC code scanned adds its stamps, redeeming
        // spends them. A user's card is `active` while collecting, then `redeemable`, then `redeemed` (`_status.status`);
        // the next stamp starts a new one.
        s.on("GET", "commerce/bonuscards") { call -> legacyList(call, "bonuscards", legacyFiltered(call, st.all("bonusCards"))) }
        // The settings documents: the first that the query's filters (the older API's) keep, as for the lists
        s.on("GET", "commerce/bonuscards/settings") { call -> ok(legacyFiltered(call, st.all("bonusCardSettings")).firstOrNull() ?: JsonObject()) }
        s.on("GET", "commerce/bonuscards/users") { call -> legacyList(call, "bonuscards_users", legacyFiltered(call, mine(call, "userBonusCards"))) }
        // The user's active cards: those redeemed and still shown at the counter
        s.on("GET", "commerce/bonuscards/users/current/me") { call ->
            ok(jsonArray(mine(call, "userBonusCards").filter { it.str("timestamp_invalidate").orEmpty() > Store.now() }))
        }
        s.on("DELETE", "commerce/bonuscards/{id}") { call ->
            val card = mine(call, "userBonusCards").firstOrNull { it.id == call.param("id") || cardOf(it).id == call.param("id") }
                ?: fail(404, "bonuscard_not_found")
            st.remove("userBonusCards", card.id!!); ok()
        }
        s.on("GET", "commerce/bonuscards/codes/nfc") { call ->
            legacyList(call, "bonuscards_codes_nfc", legacyFiltered(call, st.all("nfcCodes").filter { it.str("status") != "deleted" }))
        }
        // Only a super administrator (platform role rootAdmin) makes or changes a stamp code.
        fun requireSuperAdmin(call: Call) {
            if (st.get("users", call.requireUser()).getAsJsonArray("platformRoles")?.any { it.asString == "rootAdmin" } != true) fail(403, "forbidden")
        }
        s.on("POST", "commerce/bonuscards/codes/nfc") { call ->
            requireSuperAdmin(call)
            val card = call.body.str("bonuscardid") ?: fail(400, "validation_failed")
            st.get("bonusCards", card)
            ok(legacyInsert(st, "nfcCodes", call.body.deepCopy().apply {
                addProperty("key", Store.newId()); addProperty("no_of_scans", 0); addProperty("status", "active")
                if (!has("no_of_stamps")) addProperty("no_of_stamps", 1)
            }))
        }
        s.on("PUT", "commerce/bonuscards/codes/nfc/{id}/status") { call ->
            requireSuperAdmin(call)
            ok(st.get("nfcCodes", call.param("id")).apply { addProperty("status", call.body.str("object_status") ?: "inactive") })
        }
        // A stamp code is read from an NFC tag or a QR code. The app proves it read it: Base64(SHA-256(key + the key of
        // the code's kind + timestamp)), beside the timestamp.
        for ((kind, kindKey) in listOf("nfc" to NFC_PAGE_KEY, "qr" to QR_SECRET_KEY)) s.on("POST", "commerce/bonuscards/users/addstamp/$kind/{nfcCodeId}") { call ->
            val code = st.get("nfcCodes", call.param("nfcCodeId"))
            if (code.str("status") != "active") fail(400, "nfc_code_inactive")
            val signed = code.str("key") + kindKey + call.body.str("timestamp").orEmpty()
            val hash = java.util.Base64.getEncoder().encodeToString(
                java.security.MessageDigest.getInstance("SHA-256").digest(signed.toByteArray()))
            if (call.body.str("hash") != hash) fail(400, "nfc_code_invalid")
            val card = userCard(call, code.str("bonuscardid")!!)
            val before = card["no_of_stamps"].asInt
            code.addProperty("no_of_scans", code["no_of_scans"].asInt + 1)
            card.addProperty("no_of_stamps", before + code["no_of_stamps"].asInt)
            if (card["no_of_stamps"].asInt >= cardOf(card)["no_of_stamps_required"].asInt) {
                card.addProperty("timestamp_is_redeemable", Store.now())
                card.add("_status", json("status" to "redeemable"))
            }
            ok(jsonArray(listOf(json("seldenexId" to code.str("bonuscardid"), "seldenexUserId" to card.id,
                "no_of_stamps_before" to before, "no_of_stamps" to card["no_of_stamps"].asInt))))
        }
        s.on("PUT", "commerce/bonuscards/users/redeem/{userCardId}") { call ->
            val card = mine(call, "userBonusCards").firstOrNull { it.id == call.param("userCardId") } ?: fail(404, "bonuscard_not_found")
            val required = cardOf(card)["no_of_stamps_required"].asInt
            if (card["no_of_stamps"].asInt < required) fail(400, "not_enough_stamps")
            card.addProperty("no_of_stamps", card["no_of_stamps"].asInt - required)
            card.addProperty("timestamp_redeemed", Store.now())
            // The redeemed card is shown at the counter until then (the app counts down to it).
            card.addProperty("timestamp_invalidate", java.time.Instant.now().plusSeconds(REDEEMED_SHOWN_SECONDS).truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString())
            card.remove("timestamp_is_redeemable")
            card.add("_status", json("status" to "redeemed"))
            ok(card)
        }

        // Loyalty systems: the user follows the systems of pages; coins are earned by transactions and spent on coupons.
        fun balance(userId: String, systemId: String?) =
            st.all("transactions").filter { it.str("userid") == userId && it.str("loyalty_systemid") == systemId }
                .sumOf { it.getAsJsonObject("transaction")["coins_earned"].asInt } -
                st.all("redeemedCoupons").filter { it.str("userid") == userId && it.getAsJsonObject("coupon").getAsJsonObject("loyalty_system").id == systemId }
                    .sumOf { it.getAsJsonObject("coupon")["costs"].asInt }
        fun withBalance(call: Call, system: JsonObject) =
            system.deepCopy().apply { addProperty("coins_amount", call.userId?.let { balance(it, system.id) } ?: 0) }
        s.on("GET", "loyalty/systems") { call ->
            legacyList(call, "loyalty_systems", legacyFiltered(call, st.all("loyaltySystems")).map { withBalance(call, it) })
        }
        s.on("GET", "loyalty/systems/settings") { call -> ok(legacyFiltered(call, st.all("loyaltySettings")).firstOrNull() ?: JsonObject()) }
        // A followed page is kept with its loyalty system, or none where the page has none.
        fun follow(call: Call, entityIds: List<String>) {
            val userId = call.requireUser()
            st.all("loyaltyFollows").removeIf { it.str("userid") == userId && it.str("entityid") in entityIds }
            entityIds.forEach { entity -> st.insert("loyaltyFollows", json("userid" to userId, "entityid" to entity,
                "loyalty_systemid" to st.all("loyaltySystems").firstOrNull { it.str("entityid") == entity }?.id)) }
        }
        s.on("POST", "users/setloyaltysystemsfollowing") { call ->
            st.all("loyaltyFollows").removeIf { it.str("userid") == call.requireUser() }
            follow(call, call.body.getAsJsonArray("entityids")?.map { it.asString } ?: fail(400, "validation_failed")); ok(JsonPrimitive(true))
        }
        s.on("GET", "users/favourites/loyalty/systems") { call ->
            val followed = mine(call, "loyaltyFollows").map { it.str("loyalty_systemid") }
            legacyList(call, "loyalty_systems", st.all("loyaltySystems").filter { it.id in followed }.map { withBalance(call, it) })
        }
        s.on("POST", "users/favourites/loyalty/systems") { call ->
            follow(call, listOf(call.body.str("entityid") ?: fail(400, "validation_failed"))); ok(JsonPrimitive(true))
        }
        s.on("DELETE", "users/favourites/loyalty/systems/{id}") { call ->
            if (!st.all("loyaltyFollows").removeIf { it.str("userid") == call.requireUser() && it.str("loyalty_systemid") == call.param("id") })
                fail(404, "loyalty_system_not_followed")
            ok(JsonPrimitive(true))
        }

        // Coupons: bought with coins, each at most `amount_per_user` times per user and `amount_available` times in all
        s.on("GET", "loyalty/coupons") { call -> legacyList(call, "loyalty_coupons", legacyFiltered(call, st.all("coupons"))) }
        fun redeemed(call: Call) = mine(call, "redeemedCoupons")
        s.on("GET", "users/loyalty/coupons") { call -> legacyList(call, "redeemed_coupons", redeemed(call)) }
        s.on("GET", "users/loyalty/coupons/active") { call ->
            val active = redeemed(call).filter { it.str("valid_until").orEmpty() > Store.now() }
            ok(jsonArray(active.groupBy { it.getAsJsonObject("coupon").getAsJsonObject("entityid_denormalized").id }
                .map { (entity, coupons) -> json("entityid" to entity, "active_coupons" to jsonArray(coupons)) }))
        }
        s.on("PUT", "loyalty/coupons/{id}/redeem") { call ->
            val userId = call.requireUser()
            val coupon = st.get("coupons", call.param("id"))
            // A redemption past the coupon's limits is answered with its state, which the app reads, and is not kept.
            fun refused(state: String) = ok(json("_id" to Store.newId(), "couponid" to coupon.id, "coupon" to coupon.deepCopy(),
                "redeemed_time" to Store.now(), "valid_until" to Store.now(), "coupon_state" to state))
            if (redeemed(call).count { it.str("couponid") == coupon.id } >= coupon["amount_per_user"].asInt) return@on refused("MAXIMUM_REACHED")
            if ((coupon["amount_available"]?.asInt ?: 0) <= 0) return@on refused("LOYALTY_COUPONS_EXTHAUSTED")
            if (balance(userId, coupon.getAsJsonObject("loyalty_system").id) < coupon["costs"].asInt) fail(400, "not_enough_coins")
            coupon.addProperty("amount_available", coupon["amount_available"].asInt - 1)
            ok(legacyInsert(st, "redeemedCoupons", json("userid" to userId, "couponid" to coupon.id, "coupon" to coupon.deepCopy(),
                "redeemed_time" to Store.now(), "valid_until" to java.time.Instant.now().plusSeconds(REDEEMED_SHOWN_SECONDS).toString(),
                "coupon_state" to "accepted")))
        }
        s.on("DELETE", "users/loyalty/coupons/{id}") { call ->
            val r = redeemed(call).firstOrNull { it.id == call.param("id") || it.str("couponid") == call.param("id") }
                ?: fail(404, "coupon_not_found")
            st.remove("redeemedCoupons", r.id!!); ok(JsonPrimitive(true))
        }

        // Promotions the user registers for
        fun registered(call: Call) = mine(call, "promotionRegistrations").mapNotNull { it.str("promotionid") }
        fun withParticipation(call: Call, p: JsonObject) =
            p.deepCopy().apply { addProperty("participating_promotion", call.userId != null && id in registered(call)) }
        s.on("GET", "loyalty/promotions") { call ->
            legacyList(call, "loyalty_promotions", legacyFiltered(call, st.all("promotions")).map { withParticipation(call, it) })
        }
        for (action in listOf("register", "unregister")) s.on("PUT", "loyalty/promotions/{id}/$action") { call ->
            val promotion = st.get("promotions", call.param("id"))
            val userId = call.requireUser()
            st.all("promotionRegistrations").removeIf { it.str("userid") == userId && it.str("promotionid") == promotion.id }
            if (action == "register") st.insert("promotionRegistrations", json("userid" to userId, "promotionid" to promotion.id))
            ok(JsonPrimitive(true))
        }

        // Transactions: a receipt's code (QR or EFSTA) names the cash register by its prefix and ends with the amount;
        // the register's loyalty system credits `coins_per_euro` coins per whole euro.
        s.on("GET", "loyalty/transactions") { call -> legacyList(call, "transactions", mine(call, "transactions")) }
        // The transaction is recorded for the user when one is known; the answer gives the coins the code earns.
        fun transaction(call: Call, code: String, kind: String, userId: String?): Reply {
            if (st.all("transactions").any { it.str("userid") == userId && it.str("code") == code }) fail(409, "transaction_already_recorded")
            val register = st.all("cashRegisters").firstOrNull { code.startsWith(it.str("prefix")!!) } ?: fail(400, "transaction_code_invalid")
            val amount = Regex("(\\d+(?:[.,]\\d{1,2})?)$").find(code)?.value?.replace(',', '.')?.toDouble() ?: fail(400, "transaction_code_invalid")
            val system = st.get("loyaltySystems", register.str("loyalty_systemid")!!)
            val coins = amount.toInt() * register["coins_per_euro"].asInt
            if (userId != null) legacyInsert(st, "transactions", json("userid" to userId, "code" to code, "loyalty_systemid" to system.id,
                "coin_name" to system.str("coin_name"), "entityid" to register.str("entityid"),
                "transaction" to json("total_amount" to amount, "type" to kind, "coins_earned" to coins, "_created_at" to Store.now(),
                    "date" to java.time.LocalDateTime.now(java.time.ZoneId.of("Europe/Vienna")).withNano(0).toString()),
                "issuer_entity" to json("_id" to register.str("entityid"), "name" to register.str("name"))))
            return ok(json("collected_points" to coins, "total_amount" to amount, "active_promotions" to jsonArray(
                if (userId == null) emptyList() else st.all("promotions").filter { it.id in registered(call) }.map { withParticipation(call, it) })))
        }
        for (kind in listOf("cash", "efsta")) s.on("POST", "loyalty/transactions/$kind") { call ->
            val userId = call.requireUser()
            val code = (call.body.str("qr_code") ?: call.body.str("efsta_code") ?: fail(400, "validation_failed")).removePrefix("EFSTA.NET#")
            transaction(call, code, kind, userId)
        }
        // A generated QR code is the address of a stored receipt code. The app sends the user's authorization only to
        // the server's own https hosts, so without it the answer tells the coins and nothing is recorded.
        s.on("GET", "loyalty/transactions/generatedqr/{id}") { call ->
            transaction(call, st.get("generatedQrCodes", call.param("id")).str("code")!!, "qr", call.userId)
        }
    }
}

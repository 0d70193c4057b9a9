// Part of the REST server stand-in (see TownServer.kt): the bonus world of the older API — bonus cards and their
// stamps (NFC codes), loyalty systems, coupons, promotions and transactions. Nothing is paid: a transaction only
// records what the app sent.
package server

import com.google.gson.JsonObject
import server.CityServiceRoutes.legacyFiltered
import server.CityServiceRoutes.legacyInsert
import server.CityServiceRoutes.legacyList

object BonusRoutes {
    fun register(s: TownServer) {
        val st = s.store

        fun mine(call: Call, collection: String) = st.all(collection).filter { it.str("userid") == call.requireUser() }
        fun cardOf(userCard: JsonObject) = userCard.getAsJsonObject("bonuscardid_denormalized")
        fun userCard(call: Call, cardId: String): JsonObject =
            mine(call, "userBonusCards").firstOrNull { cardOf(it).id == cardId }
                ?: st.get("bonusCards", cardId).let { card ->
                    legacyInsert(st, "userBonusCards", json("userid" to call.requireUser(), "bonuscardid_denormalized" to card,
                        "entityid_denormalized" to card["entityid_denormalized"], "no_of_stamps" to 0))
                }

        // Bonus cards: a card needs `no_of_stamps_required` stamps; each NFC code scanned adds its stamps, redeeming
        // spends them.
        s.on("GET", "commerce/bonuscards") { call -> legacyList(call, "bonuscards", legacyFiltered(call, st.all("bonusCards"))) }
        s.on("GET", "commerce/bonuscards/settings") { _ -> ok(st.all("bonusCardSettings").firstOrNull() ?: JsonObject()) }
        s.on("GET", "commerce/bonuscards/users") { call -> legacyList(call, "bonuscards_users", mine(call, "userBonusCards")) }
        s.on("GET", "commerce/bonuscards/users/current/me") { call ->
            legacyList(call, "bonuscards_users", mine(call, "userBonusCards").filter { it["no_of_stamps"].asInt > 0 })
        }
        s.on("DELETE", "commerce/bonuscards/{id}") { call ->
            val card = mine(call, "userBonusCards").firstOrNull { it.id == call.param("id") || cardOf(it).id == call.param("id") }
                ?: fail(404, "bonuscard_not_found")
            st.remove("userBonusCards", card.id!!); ok()
        }
        s.on("GET", "commerce/bonuscards/codes/nfc") { call -> legacyList(call, "bonuscards_codes_nfc", legacyFiltered(call, st.all("nfcCodes"))) }
        s.on("POST", "commerce/bonuscards/codes/nfc") { call ->
            call.requireUser()
            val card = call.body.str("bonuscardid") ?: fail(400, "validation_failed")
            st.get("bonusCards", card)
            ok(legacyInsert(st, "nfcCodes", call.body.deepCopy().apply {
                addProperty("key", Store.newId()); addProperty("no_of_scans", 0); addProperty("status", "active")
                if (!has("no_of_stamps")) addProperty("no_of_stamps", 1)
            }))
        }
        s.on("PUT", "commerce/bonuscards/codes/nfc/{id}/status") { call ->
            call.requireUser()
            ok(st.get("nfcCodes", call.param("id")).apply { addProperty("status", call.body.str("status") ?: "inactive") })
        }
        s.on("POST", "commerce/bonuscards/users/addstamp/nfc/{nfcCodeId}") { call ->
            val code = st.get("nfcCodes", call.param("nfcCodeId"))
            if (code.str("status") != "active") fail(400, "nfc_code_inactive")
            val card = userCard(call, code.str("bonuscardid")!!)
            if (call.body.str("key") != null && call.body.str("key") != code.str("key")) fail(400, "nfc_code_invalid")
            code.addProperty("no_of_scans", code["no_of_scans"].asInt + 1)
            card.addProperty("no_of_stamps", card["no_of_stamps"].asInt + code["no_of_stamps"].asInt)
            if (card["no_of_stamps"].asInt >= cardOf(card)["no_of_stamps_required"].asInt)
                card.addProperty("timestamp_is_redeemable", Store.now())
            ok(card)
        }
        s.on("PUT", "commerce/bonuscards/users/redeem/{userCardId}") { call ->
            val card = mine(call, "userBonusCards").firstOrNull { it.id == call.param("userCardId") } ?: fail(404, "bonuscard_not_found")
            val required = cardOf(card)["no_of_stamps_required"].asInt
            if (card["no_of_stamps"].asInt < required) fail(400, "not_enough_stamps")
            card.addProperty("no_of_stamps", card["no_of_stamps"].asInt - required)
            card.addProperty("timestamp_redeemed", Store.now())
            card.remove("timestamp_is_redeemable")
            ok(card)
        }

        // Loyalty systems the user follows
        s.on("GET", "loyalty/systems") { call -> legacyList(call, "loyalty_systems", legacyFiltered(call, st.all("loyaltySystems"))) }
        s.on("GET", "loyalty/systems/settings") { _ -> ok(st.all("loyaltySettings").firstOrNull() ?: JsonObject()) }
        fun follow(call: Call, ids: List<String>) {
            val userId = call.requireUser()
            ids.forEach { st.get("loyaltySystems", it) }
            st.all("loyaltyFollows").removeIf { it.str("userid") == userId && it.str("loyalty_systemid") in ids }
            ids.forEach { st.insert("loyaltyFollows", json("userid" to userId, "loyalty_systemid" to it)) }
        }
        fun ids(body: JsonObject) = body.getAsJsonArray("loyalty_systemids")?.map { it.asString }
            ?: listOfNotNull(body.str("loyalty_systemid"))
        s.on("POST", "users/setloyaltysystemsfollowing") { call ->
            st.all("loyaltyFollows").removeIf { it.str("userid") == call.requireUser() }
            follow(call, ids(call.body)); ok()
        }
        s.on("GET", "users/favourites/loyalty/systems") { call ->
            val followed = mine(call, "loyaltyFollows").map { it.str("loyalty_systemid") }
            legacyList(call, "loyalty_systems", st.all("loyaltySystems").filter { it.id in followed })
        }
        s.on("POST", "users/favourites/loyalty/systems") { call -> follow(call, ids(call.body)); ok() }
        s.on("DELETE", "users/favourites/loyalty/systems/{id}") { call ->
            if (!st.all("loyaltyFollows").removeIf { it.str("userid") == call.requireUser() && it.str("loyalty_systemid") == call.param("id") })
                fail(404, "loyalty_system_not_followed")
            ok()
        }

        // Coupons: a user redeems each coupon once
        s.on("GET", "loyalty/coupons") { call -> legacyList(call, "loyalty_coupons", legacyFiltered(call, st.all("coupons"))) }
        fun redeemed(call: Call) = mine(call, "redeemedCoupons")
        s.on("GET", "users/loyalty/coupons") { call -> legacyList(call, "redeemed_coupons", redeemed(call)) }
        s.on("GET", "users/loyalty/coupons/active") { call ->
            val used = redeemed(call).map { it.str("couponid") }
            legacyList(call, "loyalty_coupons", st.all("coupons").filter { it.id !in used })
        }
        s.on("PUT", "loyalty/coupons/{id}/redeem") { call ->
            val coupon = st.get("coupons", call.param("id"))
            if (redeemed(call).any { it.str("couponid") == coupon.id }) fail(409, "coupon_already_redeemed")
            ok(legacyInsert(st, "redeemedCoupons", json("userid" to call.requireUser(), "couponid" to coupon.id, "coupon" to coupon,
                "redeemed_time" to Store.now())))
        }
        s.on("DELETE", "users/loyalty/coupons/{id}") { call ->
            val r = redeemed(call).firstOrNull { it.id == call.param("id") || it.str("couponid") == call.param("id") }
                ?: fail(404, "coupon_not_found")
            st.remove("redeemedCoupons", r.id!!); ok()
        }

        // Promotions the user registers for
        s.on("GET", "loyalty/promotions") { call ->
            val mineIds = mine(call, "promotionRegistrations").map { it.str("promotionid") }
            legacyList(call, "loyalty_promotions", legacyFiltered(call, st.all("promotions")).map {
                it.deepCopy().apply { addProperty("participating_promotion", id in mineIds) } })
        }
        for (action in listOf("register", "unregister")) s.on("PUT", "loyalty/promotions/{id}/$action") { call ->
            val promotion = st.get("promotions", call.param("id"))
            val userId = call.requireUser()
            st.all("promotionRegistrations").removeIf { it.str("userid") == userId && it.str("promotionid") == promotion.id }
            if (action == "register") st.insert("promotionRegistrations", json("userid" to userId, "promotionid" to promotion.id))
            ok(promotion.deepCopy().apply { addProperty("participating_promotion", action == "register") })
        }

        // Transactions: receipts scanned as QR codes or EFSTA codes, recorded for the user
        s.on("GET", "loyalty/transactions") { call -> legacyList(call, "transactions", mine(call, "transactions")) }
        for (kind in listOf("cash", "efsta")) s.on("POST", "loyalty/transactions/$kind") { call ->
            val code = call.body.str("qr_code") ?: call.body.str("efsta_code") ?: fail(400, "validation_failed")
            if (mine(call, "transactions").any { it.str("code") == code }) fail(409, "transaction_already_recorded")
            ok(legacyInsert(st, "transactions", json("userid" to call.requireUser(), "type" to kind, "code" to code,
                "date" to Store.now(), "transaction" to code)))
        }
    }
}

/*
 * Checks two rules of the loyalty models, each model built from JSON shaped the way the server
 * sends it: a coupon's isAvailable and a user bonus card's hasRequiredStamps. The coupon helper
 * keeps every field fixed except stock and validity window, and each assertion varies one of these
 * against a shared "now".
 */
package app.loyalty

import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

/** Rules the bonus world's screens rest on: when a coupon can be redeemed, when a card is full. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRulesTest {

    /**
     * Every date in the tests is an offset of this one instant, taken when the test class is
     * created. Each window is therefore relative to the moment of the run, one or two days either
     * side.
     */
    private val day = ZonedDateTime.now()
    /**
     * A null validTo is written as a bare JSON null rather than a quoted string, and a null stock
     * is written the same way.
     */
    private fun coupon(available: Int?, from: ZonedDateTime, to: ZonedDateTime?) = Coupon(JSONObject("""{"_id":"v1",
        "_created_at":"2026-11-01T09:00:00Z","title":"Bad","costs":50,"amount_per_user":1,"amount_total":100,
        "loyalty_system":{"_id":"l1","coin_name":"Taler","images":[]},"entityid_denormalized":{"_id":"p1","complete_name":"Gemeinde"},
        "valid_from":"$from","valid_to":${to?.let { "\"$it\"" }},"amount_available":$available}"""))

    @Test
    fun aCouponIsAvailableOnlyInStockAndWithinItsDates() {
        assertTrue(coupon(3, day.minusDays(1), day.plusDays(1)).isAvailable)
        assertTrue(coupon(3, day.minusDays(1), null).isAvailable)
        assertFalse(coupon(0, day.minusDays(1), day.plusDays(1)).isAvailable)
        // A missing stock (JSON null) counts as not available, just like a stock of zero.
        assertFalse(coupon(null, day.minusDays(1), day.plusDays(1)).isAvailable)
        // A window that starts tomorrow is not yet valid. The next line checks the other end: a
        // window that ended yesterday is over.
        assertFalse(coupon(3, day.plusDays(1), day.plusDays(2)).isAvailable)
        assertFalse(coupon(3, day.minusDays(2), day.minusDays(1)).isAvailable)
    }

    @Test
    fun aCardIsFullAtExactlyItsRequiredStamps() {
        // Only no_of_stamps varies. The nested card requires 8, so 7 stamps is one short and 8 is
        // exactly full.
        fun card(stamps: Int) = UserBonusCard(JSONObject("""{"_id":"ub1","no_of_stamps":$stamps,
            "bonuscardid_denormalized":{"_id":"b1","_created_at":"2026-10-01T09:00:00Z","title":"Kaffee","no_of_stamps_required":8,
            "icon_url":"","valid_from":"2026-10-01T00:00:00Z","valid_to":"2027-10-01T00:00:00Z",
            "entityid_denormalized":{"_id":"p3","complete_name":"Café"}},"entityid_denormalized":{"_id":"p3","complete_name":"Café"}}"""))
        assertFalse(card(7).hasRequiredStamps())
        assertTrue(card(8).hasRequiredStamps())
    }
}

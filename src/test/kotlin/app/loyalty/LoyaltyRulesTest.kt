package app.loyalty

import app.seldenex.CollectedPointsResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

/** Rules the bonus world's screens rest on: when a coupon can be redeemed, when a card is full, what a scan credited. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRulesTest {

    private val day = ZonedDateTime.now()
    private fun coupon(available: Int?, from: ZonedDateTime, to: ZonedDateTime?) = Coupon(JSONObject("""{"_id":"v1",
        "_created_at":"2026-11-01T09:00:00Z","title":"Bad","costs":50,"amount_per_user":1,"amount_total":100,
        "loyalty_system":{"_id":"l1","coin_name":"Taler","images":[]},"entityid_denormalized":{"_id":"p1","complete_name":"Gemeinde"},
        "valid_from":"$from","valid_to":${to?.let { "\"$it\"" }},"amount_available":$available}"""))

    @Test
    fun aCouponIsAvailableOnlyInStockAndWithinItsDates() {
        assertTrue(coupon(3, day.minusDays(1), day.plusDays(1)).isAvailable)
        assertTrue(coupon(3, day.minusDays(1), null).isAvailable)
        assertFalse(coupon(0, day.minusDays(1), day.plusDays(1)).isAvailable)
        assertFalse(coupon(null, day.minusDays(1), day.plusDays(1)).isAvailable)
        assertFalse(coupon(3, day.plusDays(1), day.plusDays(2)).isAvailable)
        assertFalse(coupon(3, day.minusDays(2), day.minusDays(1)).isAvailable)
    }

    @Test
    fun aCardIsFullAtExactlyItsRequiredStamps() {
        fun card(stamps: Int) = UserSeldeNex(JSONObject("""{"_id":"ub1","no_of_stamps":$stamps,
            "bonuscardid_denormalized":{"_id":"b1","_created_at":"2026-10-01T09:00:00Z","title":"Kaffee","no_of_stamps_required":8,
            "icon_url":"","valid_from":"2026-10-01T00:00:00Z","valid_to":"2027-10-01T00:00:00Z",
            "entityid_denormalized":{"_id":"p3","complete_name":"Café"}},"entityid_denormalized":{"_id":"p3","complete_name":"Café"}}"""))
        assertFalse(card(7).hasRequiredStamps())
        assertTrue(card(8).hasRequiredStamps())
    }

    @Test
    fun aScanAnswerKeepsThePromotionsThatParse() {
        val answer = CollectedPointsResponse(JSONObject("""{"collected_points":12,"total_amount":12.5,
            "active_promotions":[{"broken":true},${promotion()}]}"""))
        assertEquals(12, answer.collectedPoints)
        assertEquals(listOf("m1"), answer.activePromotions.map { it?.id })
    }

    private fun promotion() = """{"_id":"m1","title":"Winterlos","text":"Lose","type":"standard","global":false,
        "entityids":["p1"],"loyalty_systemids":["l1"],"amount_per_element":1,"maximum_elements":10,
        "participating_promotion":false,"draw_participating_minimum_elements":1,"minimum_age_to_register_for_promotion":18,"publish_at":"2026-11-15T00:00:00Z",
        "start_time":"2026-12-01T00:00:00Z","end_time":"2027-01-15T00:00:00Z","draw_date":"2027-01-20T12:00:00Z"}"""
}

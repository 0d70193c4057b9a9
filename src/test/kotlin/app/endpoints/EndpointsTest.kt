package app.endpoints

import app.api2.HttpMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs with the manifest's Application, whose API client gives the endpoints their host. */
@RunWith(RobolectricTestRunner::class)
class EndpointsTest {

    private val api = "https://api.townhub.example/"

    @Test
    fun loyaltySystemsFollowAndUnfollowGoToTheirOwnPaths() {
        assertEquals(api + "users/favourites/loyalty/systems", LoyaltySystemsEndpoint().getPath(HttpMethod.GET))
        assertEquals(api + "users/setloyaltysystemsfollowing", LoyaltySystemsEndpoint().getPath(HttpMethod.POST))
        assertEquals(api + "users/favourites/loyalty/systems/s1", LoyaltySystemsEndpoint("s1").getPath(HttpMethod.DELETE))
    }

    @Test
    fun idsSitBetweenTheirSegments() {
        assertEquals(api + "commerce/bonuscards/codes/nfc/n7/status", NfcCodeStatusEndpoint("n7").getPath(HttpMethod.PUT))
        assertEquals(api + "loyalty/coupons/c1/redeem", CouponRedeemEndpoint("c1").getPath(HttpMethod.PUT))
    }
}

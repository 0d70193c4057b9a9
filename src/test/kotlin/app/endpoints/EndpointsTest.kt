package app.endpoints

import app.api2.HttpMethod
import org.junit.Assert.assertEquals
import org.junit.Test

class EndpointsTest {

    @Test
    fun loyaltySystemsFollowAndUnfollowGoToTheirOwnPaths() {
        assertEquals("users/favourites/loyalty/systems/", LoyaltySystemsEndpoint().getPath(HttpMethod.GET))
        assertEquals("users/setloyaltysystemsfollowing", LoyaltySystemsEndpoint().getPath(HttpMethod.POST))
        assertEquals("users/favourites/loyalty/systems/s1", LoyaltySystemsEndpoint("s1").getPath(HttpMethod.DELETE))
    }

    @Test
    fun idsSitBetweenTheirSegments() {
        assertEquals("commerce/bonuscards/codes/nfc/n7/status/", NfcCodeStatusEndpoint("n7").getPath(HttpMethod.PUT))
        assertEquals("loyalty/coupons/c1/redeem/", CouponRedeemEndpoint("c1").getPath(HttpMethod.PUT))
    }
}

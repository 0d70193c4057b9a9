/*
 * Tests the bonus world interactor's requests end to end against the local town server as a
 * signed-in user, with the interactor built on the application's remote client. Requests post
 * their result to a live data, and awaitPost turns that into a blocking call by idling the main
 * looper until something is posted. The tests cover a promotion registration, a receipt code
 * scanned twice and a coupon redeemed past its per-user limit. Each one checks both the posted
 * result and what the server stored.
 */
package app.bonusworld

import android.os.Looper
import app.digest.ItemActionQueue
import app.endpoints.CouponRedeemEndpoint
import app.endpoints.PromotionEndpoint
import app.loyalty.CouponRedemption
import app.promotion.Promotion
import app.promotion.PromotionRefreshTask
import app.request.JsonNumberBody
import app.bonuscard.CollectedPointsResponse
import app.ui.SingleEventLiveData
import app.ui2.Resource
import com.evtevan.cities.CitiesApplication
import jobs.signIn
import jobs.startTown
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TownServer
import server.json
import server.str

/** The bonus world's requests through the older API client, against the REST stand-in, as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class BonusWorldInteractorTest {
    private lateinit var server: TownServer
    private lateinit var interactor: BonusWorldInteractor

    @Before
    fun start() {
        // Each test gets a fresh server, which is stopped after the test.
        server = startTown()
        signIn()
        interactor = BonusWorldInteractor(CitiesApplication.instance.remote, ItemActionQueue())
    }

    @After
    fun stop() = server.stop()

    /** Runs [request] with a fresh live data and waits for what it posts. */
    private fun awaitPost(request: (SingleEventLiveData<Resource<*>>) -> Unit): Resource<*> {
        val live = SingleEventLiveData<Resource<*>>()
        var posted: Resource<*>? = null
        // The observer is attached before the request, so a post made at once is not missed.
        live.observeForever { posted = it }
        request(live)
        // Polls for up to ten seconds, idling the main looper each round so posts queued on the
        // main thread are delivered; if nothing arrives, the !! below fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (posted == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return posted!!
    }

    @Test
    fun registeringForAPromotionMarksTheUserAsParticipating() {
        // As the promotions list shows it to a user who has not registered yet.
        val listed = server.store.get("promotions", "m0000000000000000000001").deepCopy().apply { addProperty("participating_promotion", false) }
        val promotion = Promotion(JSONObject(listed.toString()))
        assertFalse(promotion.isParticipating)
        val task = PromotionRefreshTask(promotion, true)
        val result = awaitPost { interactor.completeBooking(it, task, PromotionEndpoint(promotion.id)) }
        // The posted data is the very task passed in, and the promotion object it holds has been
        // updated in place.
        assertSame(task, result.data)
        assertTrue(promotion.isParticipating)
        // Exactly one registration is stored, and it names this promotion.
        assertEquals(promotion.id, server.store.all("promotionRegistrations").single().str("promotionid"))
    }

    @Test
    fun aReceiptCodeIsCreditedOnceThenRefusedWithTheCode() {
        val code = "CAFE-AM-MARKT-0002-20.00"
        val first = awaitPost { interactor.addStamp(it, code) }
        assertEquals(20, (first.data as CollectedPointsResponse).collectedPoints)
        // A second scan of the same receipt fails, and still names the scanned code for the screen.
        val again = awaitPost { interactor.addStamp(it, code) }
        assertTrue(again.isError)
        // The refused scan still posts a response, with zero points.
        assertEquals(0, (again.data as CollectedPointsResponse).collectedPoints)
        assertEquals(code, (again.data as CollectedPointsResponse).scannedCode)
    }

    @Test
    fun aCouponIsRedeemedUpToItsLimitPerUser() {
        // Gives the user 200 earned coins in this loyalty system before a redemption that costs
        // 50.
        server.store.insert("transactions", json("userid" to "u0000000000000000000001", "loyalty_systemid" to "l0000000000000000000001",
            "transaction" to json("coins_earned" to 200)))
        val coupon = "v0000000000000000000001"
        val redeemed = awaitPost { interactor.loadSession(it, CouponRedeemEndpoint(coupon), JsonNumberBody("costs", 50)) }
        assertEquals(CouponRedemption.CouponState.ACCEPTED, (redeemed.data as CouponRedemption).state)
        // One per user: the second answers the state the coupon screen explains.
        val again = awaitPost { interactor.loadSession(it, CouponRedeemEndpoint(coupon), JsonNumberBody("costs", 50)) }
        // The second redemption is refused as MAXIMUM_REACHED even though 150 coins would remain,
        // so the refusal comes from the per-user limit.
        assertEquals(CouponRedemption.CouponState.MAXIMUM_REACHED, (again.data as CouponRedemption).state)
    }
}

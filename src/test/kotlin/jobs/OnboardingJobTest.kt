package jobs

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evtevan.cities.R as CR
import com.evtevan.v2.R as VR

/**
 * Onboarding: a citizen who has just registered from the app's start gives a name, connects a city, picks interests,
 * skips pages and reaches the main screen, whose My City tab shows the city.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest : AuthJobTest() {
    private val email = "lena.sommer@example.org"

    /** Registers [email] from the launcher, as RegisterJobTest does; gives the onboarding screen that opens. */
    private fun registerAndOnboard(): OnboardingActivityV2 {
        val register = startFromLauncher() as RegisterActivity
        register.shown<EditText>(CR.id.input_text).setText(email)
        register.shown<View>(CR.id.button_secondary).performClick()
        register.shown<EditText>(VR.id.input_field).setText("Sommer-Linde-31")
        register.shown<View>(VR.id.submit_button).performClick()
        register.shown<EditText>(VR.id.edit_input).setText(server.store.verifications.values.single().code)
        return follow(register, OnboardingActivityV2::class.java)
    }

    /** The profile step: the form's first and last name (OnboardingFormBinding's numbers), then continue. */
    private fun OnboardingActivityV2.giveName(first: String, last: String) {
        shown<EditText>(2131296623).setText(first)
        findViewById<EditText>(2131296624).setText(last)
        findViewById<View>(2131296408).performClick()
    }

    private fun user() = server.store.get("users", server.store.accounts[email]!!.userId)

    /** The name step ("Lena Sommer"), then the cities step: connect Lindenau, continue; gives the interests' chips. */
    private fun OnboardingActivityV2.toInterests(): RecyclerView {
        giveName("Lena", "Sommer")
        row("Lindenau").findViewById<View>(VR.id.connectButton).performClick()
        await("continue enabled") { findViewById<View>(2131296408).takeIf { it.isShown && it.isEnabled } }.performClick()
        return await("interests") { findViewById<RecyclerView>(2131297279)?.takeIf { it.isShown && it.childCount > 1 } }
    }

    @Test
    fun aNewCitizenIsOnboardedStepByStep() {
        val onboarding = registerAndOnboard()
        // Interests: pick two, then finish.
        val chips = onboarding.toInterests()
        chips.getChildAt(0).performClick()
        val finish = onboarding.await("finish enabled") { onboarding.findViewById<View>(2131296408).takeIf { it.isShown && it.isEnabled } }
        chips.getChildAt(1).performClick()
        assertTrue(idleUntil { user()["userInterests"]?.asJsonArray?.size() == 2 })
        finish.performClick()
        // Pages: skip.
        onboarding.shown<View>(2131297380)
        onboarding.findViewById<View>(2131296408).performClick()
        val next = awaitNextActivity(onboarding)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val user = user()
        assertEquals("Lena" to "Sommer", user["firstname"].asString to user["lastname"].asString)
        assertEquals(true, user.getAsJsonObject("onboardingMetaData").getAsJsonObject("initial").has("mobileCompletedAt"))
        assertEquals(listOf("c0000000000000000000001"),
            server.store.all("connections").filter { it["userId"].asString == user["_id"].asString }.map { it["id"].asString })
        // The main screen's My City tab shows the city connected.
        val main = launch(MainActivity::class.java, next)
        main.findViewById<BottomNavigationView>(CR.id.navigation).selectedItemId = CR.id.tab_my_city
        main.assertShows("Lindenau")
    }

    @Test
    fun twoInterestsTappedInARowAreBothSaved() {
        val onboarding = registerAndOnboard()
        val chips = onboarding.toInterests()
        chips.getChildAt(0).performClick()
        chips.getChildAt(1).performClick()
        assertTrue(idleUntil { user()["userInterests"]?.asJsonArray?.size() == 2 })
    }

    @Test
    fun aBlankNameIsNotSentAsAName() {
        val onboarding = registerAndOnboard()
        onboarding.giveName("   ", "Sommer")
        assertTrue(idleUntil { user().has("lastname") })
        assertEquals("Sommer", user()["lastname"].asString)
        assertFalse(user().has("firstname"))
    }
}

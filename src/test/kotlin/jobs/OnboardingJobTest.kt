package jobs

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding: a citizen who has not finished it gives a name, connects a city, picks an interest, skips pages and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest : AuthJobTest() {

    @Test
    fun aNewCitizenIsOnboardedStepByStep() {
        server.store.get("users", "u0000000000000000000001").getAsJsonObject("onboardingMetaData")
            .getAsJsonObject("initial").remove("mobileCompletedAt")
        server.store.all("connections").clear()
        signIn()
        val onboarding = launch(OnboardingActivityV2::class.java)
        // User data: the form's first and last name (OnboardingFormBinding's numbers), then continue.
        onboarding.shown<EditText>(2131296623).setText("Anna")
        onboarding.findViewById<EditText>(2131296624).setText("Berger")
        onboarding.findViewById<View>(2131296408).performClick()
        // Cities: connect the first one the list shows, then continue.
        onboarding.shown<View>(com.evtevan.v2.R.id.connectButton).performClick()
        onboarding.await("continue enabled") { onboarding.findViewById<View>(2131296408).takeIf { it.isEnabled } }.performClick()
        // Interests: pick one, then finish.
        val chips = onboarding.await("interests") {
            onboarding.findViewById<RecyclerView>(2131297279)?.takeIf { it.isShown && it.childCount > 0 } }
        chips.getChildAt(0).performClick()
        onboarding.await("finish enabled") { onboarding.findViewById<View>(2131296408).takeIf { it.isEnabled } }.performClick()
        // Pages: skip.
        onboarding.shown<View>(2131297380)
        onboarding.findViewById<View>(2131296408).performClick()
        assertEquals(MainActivity::class.java.name, awaitNextActivity(onboarding)?.component?.className)
        val user = server.store.get("users", "u0000000000000000000001")
        assertEquals(listOf("culture"), user["userInterests"].asJsonArray.map { it.asString })
        assertEquals(true, user.getAsJsonObject("onboardingMetaData").getAsJsonObject("initial").has("mobileCompletedAt"))
        assertEquals(1, server.store.all("connections").size)
    }
}

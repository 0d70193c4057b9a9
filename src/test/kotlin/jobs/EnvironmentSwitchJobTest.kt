package jobs

import android.os.Looper
import app.config.AppEnvironment
import app.ui.environment.EnvironmentSwitchFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the app has switched to [expected] (it first signs the device off in the background). */
internal fun awaitEnvironment(expected: AppEnvironment, timeoutMs: Long = 10_000): AppEnvironment {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (CitiesApplication.instance.environment != expected && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return CitiesApplication.instance.environment
}

/**
 * The environment picker: the main screen's switch prompt, confirmed once the screen was recreated (the link's
 * environment is then forgotten), opens the picker; picking the development servers switches to them and keeps the choice.
 */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSwitchJobTest : AuthJobTest() {

    @Test
    fun pickingAnEnvironmentSwitchesToItAndKeepsIt() {
        signIn()
        val main = recreate(openLink("https://user-web.staging.townhub.example/posts/t0000000000000000000002"))
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull() }.binding.thirdText.performClick()
        val picker = waitFor { main.supportFragmentManager.fragments.filterIsInstance<EnvironmentSwitchFragment>().firstOrNull() }
        // The rows stand in a fixed order: productive, staging, development.
        val rows = picker.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(main.getString(R.string.app_bar_title_environment_switch) in picker.requireView().texts())
        picker.requireView().tap(main.getString(R.string.environment_switch_positive))

        assertEquals(AppEnvironment.DEV, awaitEnvironment(AppEnvironment.DEV))
        assertEquals(AppEnvironment.DEV, CitiesApplication.instance.sharedPreferencesV2.getEnvironment())
    }
}

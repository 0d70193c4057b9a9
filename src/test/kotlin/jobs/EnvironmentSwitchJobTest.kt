package jobs

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppEnvironment
import app.ui.environment.EnvironmentSwitchFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

/** The environment switch: on the main screen the picker switches the app to the staging servers and keeps the choice. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSwitchJobTest : TownJobTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickingStagingSwitchesAndKeepsTheEnvironment() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        idle()
        EnvironmentSwitchFragment.showIn(main)
        idle()
        val picker = main.supportFragmentManager.fragments.filterIsInstance<EnvironmentSwitchFragment>().single()
        val rows = picker.binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.binding.subtitleView.performClick()

        val app = CitiesApplication.instance
        assertEquals(AppEnvironment.STAGING, awaitEnvironment(AppEnvironment.STAGING))
        assertEquals(AppEnvironment.STAGING, app.sharedPreferencesV2.getEnvironment())
    }
}

package jobs

import android.app.Activity
import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start job: the launcher's screen routes a user who has not signed in to registration. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    @Test
    fun aUserWhoHasNotSignedInIsSentToRegistration() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val start = Robolectric.buildActivity(launcher, intent).setup().get()

        val next = shadowOf(start).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, next).setup().get()
        assertEquals(false, register.isFinishing)
    }
}

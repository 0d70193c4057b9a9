package jobs

import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login job: a registered citizen signs in with email and password against the REST stand-in and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest : TownJobTest() {

    @Test
    fun signingInWithEmailOpensTheMainScreen() {
        assertEquals(MainActivity::class.java.name, signIn()?.component?.className)
    }
}

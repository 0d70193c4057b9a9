package jobs

import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.TownServer

/** The login job: a registered citizen signs in with email and password against the REST stand-in and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private lateinit var server: TownServer

    @Before
    fun startServer() {
        server = startTown()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun signingInWithEmailOpensTheMainScreen() {
        assertEquals(MainActivity::class.java.name, signIn()?.component?.className)
    }
}

package jobs

import android.widget.TextView
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account screen: a citizen sees their profile and changes their name; the server keeps it. */
@RunWith(RobolectricTestRunner::class)
class MyAccountJobTest : TownJobTest() {

    @Test
    fun theCitizenChangesTheirName() {
        signIn()
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        waitFor { account.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Anna Berger" } }

        account.onNameSubmitted("Anna", "Lindner")
        waitFor { account.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Anna Lindner" } }
        assertEquals("Lindner", town.store.get("users", "u0000000000000000000001").get("lastname").asString)
    }
}

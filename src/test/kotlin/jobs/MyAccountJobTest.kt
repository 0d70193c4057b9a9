package jobs

import android.widget.TextView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.user.ui.screens.ChangePasswordFragment
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account screens: a citizen changes their name and password, asks to delete the account and sees their connections; the server keeps it. */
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

    @Test
    fun theCitizenChangesTheirPassword() {
        signIn()
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        waitFor { account.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Anna Berger" } }
        account.findViewById<android.view.View>(R.id.divider_five).performClick()
        val form = waitFor { account.supportFragmentManager.fragments.firstOrNull { it is ChangePasswordFragment } as ChangePasswordFragment? }
        form.binding.etCurrentPassword.setText("Town-2026!")
        form.binding.etNewPassword.setText("Linden-2027!")
        // A repeat that differs is refused on the form.
        form.binding.etRepeatNewPassword.setText("Linden-2028!")
        form.binding.secondLabel.performClick()
        assertEquals(account.getString(R.string.password_differ_error), form.binding.thirdLayout.error)

        form.binding.etRepeatNewPassword.setText("Linden-2027!")
        form.binding.secondLabel.performClick()
        waitFor { town.store.accounts["anna@example.org"]!!.takeIf { it.password == "Linden-2027!" } }
    }

    @Test
    fun theCitizenAsksToDeleteTheirAccount() {
        signIn()
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        account.findViewById<android.view.View>(R.id.divider_two).performClick()
        // The confirmation dialog answers with its request code.
        val confirm = waitFor { account.supportFragmentManager.fragments.firstOrNull { it is ProceedFragment } as ProceedFragment? }
        account.onDialogResult(confirm, 10)
        waitFor { town.store.get("users", "u0000000000000000000001").get("deletionRequestedAt") }
    }

    @Test
    fun theConnectionsListTheCitizensCity() {
        signIn()
        val connections = Robolectric.buildActivity(MyConnectionsActivity::class.java).setup().get()
        waitFor { connections.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Lindenau" } }
    }
}

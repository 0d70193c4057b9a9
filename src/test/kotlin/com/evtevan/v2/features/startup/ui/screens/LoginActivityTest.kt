/*
 * Drives LoginActivity through AuthJobTest's launch, shown and await helpers against the server it
 * holds. One test puts an account in the server's store, switches to the phone tab, fills in
 * number and password and expects MainActivity to be the next activity started. The other submits
 * a wrong password and expects a dialog with the incorrect-password text while the screen stays
 * open. Two private walkers search the view tree depth-first: one gathers every TextView's text,
 * the other finds the first view of a class.
 */
package com.evtevan.v2.features.startup.ui.screens

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evtevan.cities.R
import com.evtevan.v2.main.ui.screens.MainActivity
import jobs.AuthJobTest
import jobs.awaitNextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store

/** The login screen's other branches: the phone tab, and a wrong password. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AuthJobTest() {

    /**
     * A view that is neither a TextView nor a ViewGroup contributes nothing, so an empty tree
     * gives an empty list rather than null.
     */
    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /**
     * Checks v itself before its children, so the result is the first match in depth-first order,
     * or null when nothing matches.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun aCitizenSignsInWithPhoneNumberAndPassword() {
        // The store is keyed by the number with its "+1" prefix, while the phone field below is
        // given only the ten digits after it.
        server.store.accounts["+12025550123"] = Store.Account("u0000000000000000000001", "+12025550123", "Town-2026!", Store.now())
        val login = launch(LoginActivity::class.java)
        // The tab is switched before the phone view is looked up; shown keeps polling until that
        // view is visible.
        login.shown<View>(R.id.item2).performClick()
        val phone = login.shown<com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView>(2131297220)
        // The input sits somewhere inside PhoneNumberView, so find walks its children; the !!
        // fails the test if no EditText is present.
        find(phone, EditText::class.java)!!.setText("2025550123")
        login.findViewById<EditText>(2131296638).setText("Town-2026!")
        login.findViewById<Button>(2131296412).performClick()
        // A null intent from awaitNextActivity gives a null class name and fails the comparison.
        assertEquals(MainActivity::class.java.name, awaitNextActivity(login)?.component?.className)
    }

    @Test
    fun aWrongPasswordIsShownAndTheScreenStays() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(2131296633).setText("anna@example.org")
        login.findViewById<EditText>(2131296638).setText("wrong")
        login.findViewById<Button>(2131296412).performClick()
        // await idles the main looper until a DialogFragment with a created dialog exists, failing
        // with a dump of the view tree after 15 seconds.
        val dialog = login.await("the error dialog") {
            login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        // The expected text comes from the app's own resources, so the check follows whatever
        // locale the test runs in.
        assertEquals(true, texts(dialog.window!!.decorView).contains(login.getString(R.string.error_password_incorrect)))
        assertFalse(login.isFinishing)
    }
}

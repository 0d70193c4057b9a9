/*
 * Checks registration's validation: enterEmail launches RegisterActivity, types an address and
 * presses the secondary button, and each test then reads the error on a TextInputLayout, inspects
 * the server's verifications, or waits for a ProceedFragment. The email and password steps use
 * separate views, so the password field is only looked up after an email has been accepted.
 */
package com.evtevan.v2.features.startup.ui.screens.register

import android.view.View
import android.widget.EditText
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.google.android.material.textfield.TextInputLayout
import jobs.AuthJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evtevan.cities.R as CR
import com.evtevan.v2.R as VR

/** Registration's checks: a malformed email and a short password are refused on the device, a taken email by the server. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest : AuthJobTest() {

    /**
     * apply returns the launched activity, so callers receive the screen after the click has
     * already happened.
     */
    private fun enterEmail(email: String) = launch(RegisterActivity::class.java).apply {
        shown<EditText>(CR.id.input_text).setText(email)
        shown<View>(CR.id.button_secondary).performClick()
    }

    @Test
    fun aMalformedEmailIsRefusedOnTheDevice() {
        val register = enterEmail("ben@")
        assertEquals(register.getString(CR.string.error_R_common_mail), register.findViewById<TextInputLayout>(CR.id.input_text_wrapper).error)
        // The password step's field being absent shows the screen did not move past the email
        // step.
        assertTrue(register.findViewById<View>(VR.id.input_field) == null)
    }

    @Test
    fun aShortPasswordIsRefusedOnTheDevice() {
        val register = enterEmail("ben@example.org")
        register.shown<EditText>(VR.id.input_field).setText("abc12")
        register.shown<View>(VR.id.submit_button).performClick()
        assertEquals(register.getString(CR.string.error_insufficient_password_length),
            register.findViewById<TextInputLayout>(VR.id.input_layout).error)
        // Nothing recorded in the server's verifications shows the short password never produced a
        // request.
        assertTrue(server.store.verifications.isEmpty())
    }

    @Test
    fun aTakenEmailOffersToSignInInstead() {
        val register = enterEmail("anna@example.org")
        // Passes once a ProceedFragment appears among the child fragments of any top-level
        // fragment; await fails the test if none appears within its deadline.
        register.await("the sign-in offer") {
            register.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ProceedFragment>().firstOrNull() }
    }
}

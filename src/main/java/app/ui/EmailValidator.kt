package app.ui

import android.util.Patterns

/** Tells whether a text is an e-mail address, by Android's address pattern. */
class EmailValidator {
    companion object {
        fun isValid(target: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }
}

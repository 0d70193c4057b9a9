package errors

import android.content.Context
import android.widget.Toast
import com.evtevan.cities.R

/** Tells the user that a request failed, with the app's general error message. */
class ErrorHelper {
    fun showError(context: Context) {
        Toast.makeText(context, R.string.error_title_general_unknown, Toast.LENGTH_LONG).show()
    }
}

package errors

import android.content.Context
import android.widget.Toast
import com.evtevan.cities.R

/** Tells the user that a request failed, with the app's general error message. */
class ErrorHelper {
    fun showError(context: Context) {
        Toast.makeText(context, R.string.title_general_error, Toast.LENGTH_LONG).show()
    }
}

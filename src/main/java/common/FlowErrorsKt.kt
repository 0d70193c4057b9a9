package common

import android.app.Activity
import android.widget.Toast
import com.evtevan.cities.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

/** A failure of the flow is logged and shown on the screen as a general error; the flow then ends. */
fun <T> Flow<T>.handleErrors(activity: Activity): Flow<T> = catch { e ->
    Timber.e(e)
    Toast.makeText(activity, R.string.common_error_text, Toast.LENGTH_LONG).show()
}

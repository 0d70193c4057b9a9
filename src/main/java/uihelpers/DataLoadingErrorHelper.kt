package uihelpers

import android.app.Activity
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import javax.inject.Inject

/** Tells the user that a screen's content could not be loaded. */
class DataLoadingErrorHelper @Inject constructor() {

    fun showError(activity: Activity) {
        Toast.makeText(activity, R.string.common_error_text, Toast.LENGTH_LONG).show()
    }
}

/** The feed lists' common settings: rows change in place, so no change animation runs. */
fun RecyclerView.setupDefaults() {
    itemAnimator = null
    setHasFixedSize(true)
}

package app.ui

import com.evtevan.cities.R

/** The string ids that the profile list names through R2 (a copy of R). */
object R2 {
    object string {
        val options_connections = R.string.options_connections
        val options_location_services = R.string.options_location_services
        val debug_title = R.string.debug_title
        val internal_shortcut_title = R.string.internal_shortcut_title
        val user_account_delete = R.string.user_account_delete
    }
}

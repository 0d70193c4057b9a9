package app.backpress

import androidx.appcompat.app.d_2

class ActivityBackHandler(private val activity: d_2) : Navigator {
    /**
     * Forward navigation is a no-op here; only back navigation is handled.
     */
    override fun navigateTo(nav: Int) {}

    override fun navigateBack() {
        activity.onBackPressedDispatcher.l()
    }
}

/*
 * Checks for a flexible in-app update on construction and starts the Play update flow when one is
 * available and allowed. During that flow it listens for install-state changes through
 * onStateUpdate, which routes to handleInstallState. When a download finishes, whether in this
 * flow or found already downloaded at startup, a restart snackbar appears, and its action installs
 * the update and finishes the activity. Once the update reports INSTALLED the listener removes
 * itself, and unregister lets the owner remove it earlier.
 */
package app.deeplink

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat.getColor
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdater(private val activity: AppCompatActivity) : InstallStateUpdatedListener {
    private val updateManager = AppUpdateManagerFactory.create(activity)
    init {
        val updateInfo = updateManager?.appUpdateInfo
        // The update check runs asynchronously as soon as the object is built, and only a
        // successful result is handled.
        updateInfo?.addOnSuccessListener(::handleUpdateResult)
    }



    private fun handleUpdateResult(info: AppUpdateInfo) {
        val updateReady = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        val updateAllowed = info.isUpdateTypeAllowed(FLEXIBLE)
        // The listener is registered before the flow starts so that download progress and
        // completion reach onStateUpdate.
        if (updateReady && updateAllowed) {
            updateManager?.registerListener(this)
            startUpdate(info)
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackbar()
        }
    }

    override fun onStateUpdate(state: InstallState) {
        handleInstallState(state)
    }

    private fun showRestartSnackbar() {
        // A destroyed activity has no usable content view to anchor the snackbar, so nothing is
        // shown.
        if (activity.isDestroyed)
            return

        val manager = updateManager ?: return
        // LENGTH_INDEFINITE keeps the prompt visible until the user acts or it is dismissed.
        val snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                R.string.in_app_update_completed,
                Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction(R.string.in_app_update_completed_action) { completeAndFinish(manager, it) }
        snackbar.setActionTextColor(getColor(activity, R.color.foregroundSecondary))
        // Text and background colours are fixed opaque black and white, independent of the theme.
        snackbar.setTextColor(0xff000000.toInt())
        snackbar.setBackgroundTint(0xffffffff.toInt())
        snackbar.show()
    }

    /**
     * The update is installed first, then the activity finishes.
     */
    private fun completeAndFinish(manager: AppUpdateManager, view: View) {
        manager.completeUpdate()
        activity.finish()
    }

    private fun startUpdate(info: AppUpdateInfo) {
        val options = AppUpdateOptions.newBuilder(FLEXIBLE).build()
        updateManager?.startUpdateFlow(info, activity, options)
    }

    fun unregister() {
        updateManager?.unregisterListener(this)
    }

    fun handleInstallState(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackbar()
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            // After installation no further states are needed; other statuses are ignored.
            updateManager?.unregisterListener(this)
        }
    }
}

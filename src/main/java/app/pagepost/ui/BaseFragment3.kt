package app.pagepost.ui

import analytics.MatomoAnalytics
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import app.logging.LogFileManager

/**
 * Root of the app's fragments and dialogs: injects itself on attach, hands a ResultHolder its
 * listener while attached (onRetry / onCancel2) and tracks its screen on every resume. Added to a
 * container it is a plain fragment; shown with show() it is a dialog.
 */
abstract class BaseFragment3 : AppCompatDialogFragment(), Toggleable {

    /** True while a fragment recreated from saved state has not yet been handed its state again. */
    private var restoredFromState = false

    override fun isEnabled(): Boolean = restoredFromState

    override fun setEnabled2(enabled: Boolean) {
        restoredFromState = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setEnabled2(savedInstanceState != null)
        super.onCreate(savedInstanceState)
    }

    lateinit var logFileManager: LogFileManager

    lateinit var analytics: MatomoAnalytics

    open fun injectDependencies() {}

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
        if (this is ResultHolder<*>) onRetry()
    }

    override fun onDetach() {
        if (this is ResultHolder<*>) onCancel2()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackFragmentScreen(this)
    }
}

/*
 * Base fragment that runs a fixed lifecycle sequence for subclasses. Dependencies are injected
 * before attach, and onCreate must parse either the saved state or the arguments or throw. View
 * hooks then run in a set order. Screen impressions go to logFileManager from trackScreen, which
 * runs on every resume and once when a TrackingStore view model first reports tracking enabled. A
 * ViewStateController view model is reset when the view is destroyed and when state is saved, and
 * the optional ImpressionTracker follows pause, resume and view destruction.
 */
package app.pagepost.ui

import analytics.MatomoAnalytics
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.feed.impression.ImpressionTracker
import app.jobs.ViewStateController
import dialogs.DialogResultHelper
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.LogFileManager
import timber.log.Timber
import tracking.ImpressionProvider
import tracking.TrackingStore

abstract class BaseFragment4 : Fragment(), RestorableView, StatefulPresenter, PageResource {

    @Inject lateinit var analytics: MatomoAnalytics
    @Inject lateinit var logFileManager: LogFileManager

    open val viewModel: ViewModel?
        get() = lifecycleComponent()

    /** The screen's view model, which the base resets and reads its tracking store from. */
    open fun lifecycleComponent(): ViewModel? = null

    /** Fills the screen's injected members; runs first thing in onAttach. */
    open fun injectDependencies() {}

    /**
     * Set in onCreate to true exactly when a saved-state Bundle was passed; read back through
     * isEnabled.
     */
    private var restoredFromState = false
    open var viewListener: ImpressionTracker? = null
    /**
     * Stays false until the first onResume completes, so onResumeAgain is skipped on the first
     * resume only.
     */
    open var resumed = false

    override fun isEnabled(): Boolean = restoredFromState
    override fun setEnabled2(flag: Boolean) { restoredFromState = flag }

    private fun dispatchAttached() {
        // Only subclasses that implement ResultHolder get onRetry here and onCancel2 on detach.
        if (this is ResultHolder<*>) onRetry()
    }
    private fun dispatchDetached() {
        if (this is ResultHolder<*>) onCancel2()
    }

    open fun onPostCreate() {}
    open fun onInitView(savedInstanceState: Bundle?) {}
    open fun onStateRestored() {}
    open fun onPostViewCreated(savedInstanceState: Bundle?) {}
    open fun onViewReady() {}

    // Runs on every resume after the first one
    open fun onResumeAgain() {
        ResumeHelper.onResumeAgain(this)
    }

    open fun parseArguments(arguments: Bundle?): Boolean =
        PostEditorOps.parseArguments(this, arguments)

    open fun parseSavedState(savedInstanceState: Bundle?): Boolean =
        PostEditorOps.parseSavedState(this, savedInstanceState)

    override fun onRestoreState(state: Bundle?): Boolean =
        PostEditorOps.restoreState(this, state)

    override fun onFragmentAdded(host: DialogFragment, code: Int) {
        DialogResultHelper.register(this, host, code)
    }
    override fun onFragmentRemoved(host: DialogFragment, code: Int) {
        DialogResultHelper.unregister(this, host, code)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, ahead of any other lifecycle callback of this class; analytics
        // and logFileManager are lateinit and read later in onResume and trackScreen.
        injectDependencies()
        super.onAttach(context)
        dispatchAttached()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate: ${javaClass.simpleName} savedInstanceState: $savedInstanceState")
        setEnabled2(savedInstanceState != null)
        if (savedInstanceState != null) {
            // Saved state wins over arguments. If parsing it fails, the arguments are tried, and
            // if both fail, require throws IllegalArgumentException so the fragment fails in
            // onCreate.
            if (!parseSavedState(savedInstanceState)) {
                Timber.w("SavedInstanceState arguments not valid. Going to try parsing the intent arguments")
                require(parseArguments(arguments)) { "Neither savedInstanceState, nor intent arguments valid" }
            }
        } else {
            require(parseArguments(arguments)) { "Intent arguments not valid" }
        }
        // Parsing runs before super.onCreate and onPostCreate, so onPostCreate already sees the
        // parsed values.
        super.onCreate(savedInstanceState)
        onPostCreate()
        (viewModel as? TrackingStore)?.let { store ->
            lifecycleScope.launch {
                // Tracks the screen once tracking gets enabled, then stops collecting
                store.events().onEach { enabled ->
                    if (enabled) {
                        trackScreen()
                        // Cancels the launched coroutine after the first true value, so false
                        // emissions are ignored and the screen is tracked at most once from this
                        // flow.
                        cancel()
                    }
                }.collect()
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy: ${javaClass.simpleName}")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView: ${javaClass.simpleName}")
        (viewModel as? ViewStateController<*>)?.reset()
        // Released before super.onDestroyView, while the view still exists.
        viewListener?.release()
        super.onDestroyView()
    }

    override fun onDetach() {
        dispatchDetached()
        super.onDetach()
    }

    override fun onPause() {
        Timber.d("onPause: ${javaClass.simpleName}")
        viewListener?.flushVisible()
        super.onPause()
    }

    override fun onResume() {
        Timber.d("onResume: ${javaClass.simpleName}")
        super.onResume()
        // Example: on the first resume resumed is false, so only trackScreen runs. On a later
        // resume resumed is true, so onResumeAgain runs first.
        if (resumed) onResumeAgain()
        // Runs on every resume, not only the first; the TrackingStore check inside trackScreen
        // limits what gets written.
        trackScreen()
        resumed = true
        analytics.trackFragmentScreen(this)
        viewListener?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("onSaveInstanceState: ${javaClass.simpleName}")
        (viewModel as? ViewStateController<*>)?.reset()
        super.onSaveInstanceState(outState)
    }

    override fun onStart() { super.onStart() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated: ${javaClass.simpleName} savedInstanceState: $savedInstanceState")
        super.onViewCreated(view, savedInstanceState)
        onPostViewCreated(savedInstanceState)
        // Order is onPostViewCreated, then onInitView, then onViewReady, all after
        // super.onViewCreated.
        onInitView(savedInstanceState)
        onViewReady()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Timber.d("onViewStateRestored: ${javaClass.simpleName}")
        super.onViewStateRestored(savedInstanceState)
        onStateRestored()
    }

    fun trackScreen() {
        // Only ImpressionProvider screens log anything. With a TrackingStore view model the entry
        // is written only while isTrackingEnabled is true. Without one it is written whenever
        // impression() is non-null.
        if (this !is ImpressionProvider) return
        val store = viewModel as? TrackingStore
        if (store != null) {
            if (store.isTrackingEnabled()) impression()?.let { logFileManager.addEntry(it) }
        } else {
            impression()?.let { logFileManager.addEntry(it) }
        }
    }
}

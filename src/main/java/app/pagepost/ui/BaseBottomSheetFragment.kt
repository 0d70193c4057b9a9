package app.pagepost.ui

import analytics.MatomoAnalytics
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import app.logging.LogFileManager
import app.theme.ThemeColors
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.DialogResultCallback

/**
 * Base of the bottom sheets: injects itself on attach, hands a ResultHolder its listener while
 * attached, requires valid arguments and runs the setup hooks once its view exists.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), DialogResultCallback {

    lateinit var themeColors: ThemeColors

    lateinit var logFileManager: LogFileManager

    lateinit var analytics: MatomoAnalytics

    open val viewModel: ViewModel?
        get() = null

    open fun injectDependencies() {}

    /** A dialog of this sheet was confirmed, under its request code; by default it just closes. */
    open fun onDialogConfirmed(dialog: DialogFragment, requestCode: Int) = onDialogResult(dialog, requestCode)

    override fun onProceed(dialog: DialogFragment, action: Int) = onDialogConfirmed(dialog, action)

    open fun readArguments(bundle: Bundle?): Boolean = true

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun setupRecyclerView(savedInstanceState: Bundle?) {}

    open fun observeViewModel() {}

    /** Hooks that some sheets name differently; run in their places. */
    open fun hasShortcutArgs(bundle: Bundle?): Boolean = true

    open fun setupTitle(savedInstanceState: Bundle?) {}

    open fun setupBottomSheet(savedInstanceState: Bundle?) {}

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
        if (this is ResultHolder<*>) onRetry()
    }

    override fun onDetach() {
        if (this is ResultHolder<*>) onCancel2()
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasShortcutArgs(savedInstanceState ?: arguments)
        require(readArguments(arguments)) { "Arguments of ${javaClass.simpleName} not valid" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(savedInstanceState)
        setupTitle(savedInstanceState)
        setupViews(savedInstanceState)
        setupRecyclerView(savedInstanceState)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackFragmentScreen(this)
    }
}

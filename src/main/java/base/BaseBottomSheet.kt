package base

import android.os.Bundle
import app.pagepost.ui.BaseBottomSheetFragment
import app.pagepost.ui.Toggleable
import app.theme.ThemeColors

/**
 * Base of the waste area sheet: BaseBottomSheetFragment's steps, under the names that sheet gives
 * them.
 */
abstract class BaseBottomSheet : BaseBottomSheetFragment(), Toggleable {

    /** True while a sheet recreated from saved state has not yet been handed its state again. */
    private var restoredFromState = false

    override fun isEnabled(): Boolean = restoredFromState

    override fun setEnabled2(enabled: Boolean) {
        restoredFromState = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setEnabled2(savedInstanceState != null)
        super.onCreate(savedInstanceState)
    }

    fun themeColors(): ThemeColors = themeColors

    open fun inject() {}

    open fun readAreaName(bundle: Bundle?): Boolean = true

    open fun bindContent(bundle: Bundle?) {}

    open fun setupListeners() {}

    open fun setupRecycler(bundle: Bundle?) {}

    open fun observeState() {}

    override fun injectDependencies() = inject()

    override fun readArguments(bundle: Bundle?): Boolean = readAreaName(bundle)

    override fun setupViews(savedInstanceState: Bundle?) {
        bindContent(savedInstanceState)
        setupListeners()
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) = setupRecycler(savedInstanceState)

    override fun observeViewModel() = observeState()
}

package base

import android.os.Bundle
import app.pagepost.ui.BaseBottomSheetFragment

/**
 * Base of the waste area sheet: BaseBottomSheetFragment's steps, under the names that sheet gives
 * them.
 */
abstract class BaseBottomSheet : BaseBottomSheetFragment() {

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

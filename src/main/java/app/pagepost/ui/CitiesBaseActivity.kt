package app.pagepost.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import listeners.ToolbarListener

/**
 * Base screen: injects, checks its arguments, sets the content view and then runs the setup hooks
 * in a fixed order. A screen whose arguments (or saved state) don't parse finishes at once.
 */
abstract class CitiesBaseActivity : BaseActivity(), ToolbarListener {

    open val viewModel: ViewModel?
        get() = null

    open fun injectDependencies() {}

    /** The screen's root view; null leaves the content unset. */
    open fun createContentView(): View? = null

    open fun readArguments(arguments: Bundle?): Boolean = true

    open fun restoreState(savedInstanceState: Bundle?): Boolean = false

    open fun applyTheme() {}

    open fun setupToolbar() {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun setupRecyclerView(savedInstanceState: Bundle?) {}

    open fun initLoadingAnimator(savedInstanceState: Bundle?) {}

    open fun setupListeners() {}

    open fun bindListeners() {}

    open fun observeViewModel() {}

    open fun observeEvents() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        val restored = savedInstanceState != null && restoreState(savedInstanceState)
        if (!restored && !readArguments(intent.extras)) {
            finish()
            return
        }
        applyTheme()
        createContentView()?.let { setContentView(it) }
        setupToolbar()
        setupViews(savedInstanceState)
        setupRecyclerView(savedInstanceState)
        initLoadingAnimator(savedInstanceState)
        setupListeners()
        bindListeners()
        observeViewModel()
        observeEvents()
    }

    override fun onNavigationClick() {
        onBackPressedDispatcher.onBackPressed()
    }
}

package app.pagepost.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.theme.ThemeColors

/**
 * Base of the themed content fragments (sign-in, onboarding, scan, lists): injects itself on
 * attach and runs the setup hooks in a fixed order once its view exists.
 */
abstract class BaseFragment2 : Fragment() {

    lateinit var themeColors: ThemeColors

    fun themeColors(): ThemeColors = themeColors

    open val viewModel: ViewModel?
        get() = null

    open fun injectDependencies() {}

    open fun applyTheme() {}

    open fun setupViews() {}

    open fun setupRecyclerView(savedInstanceState: Bundle?) {}

    open fun setupListeners() {}

    /** Runs after the setup hooks, with the saved state. */
    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun observeState() {}

    open fun observeUiState() {}

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        setupViews()
        setupRecyclerView(savedInstanceState)
        setupListeners()
        onViewCreated(savedInstanceState)
        observeState()
        observeUiState()
    }
}

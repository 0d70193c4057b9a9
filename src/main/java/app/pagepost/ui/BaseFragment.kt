package app.pagepost.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import app.theme.ThemeColors

/**
 * Base of the themed fragments and dialogs. Its state is taken from the saved state or else from
 * the arguments, and a fragment whose arguments don't parse fails; once the view exists the setup
 * hooks run in a fixed order.
 */
abstract class BaseFragment : BaseFragment3() {

    lateinit var themeColors: ThemeColors

    fun themeColors(): ThemeColors = themeColors

    open val viewModel: ViewModel?
        get() = null

    open fun readArguments(args: Bundle?): Boolean = true

    open fun restoreState(savedInstanceState: Bundle?): Boolean = false

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun bindViews(savedInstanceState: Bundle?) {}

    open fun setupRecyclerView(savedInstanceState: Bundle?) {}

    open fun applyBackgroundColor() {}

    open fun setupListeners() {}

    open fun bindClickListeners() {}

    open fun bindListeners() {}

    open fun observeViewModel() {}

    open fun observeState() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null || !restoreState(savedInstanceState)) {
            require(readArguments(arguments)) { "Arguments of ${javaClass.simpleName} not valid" }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBackgroundColor()
        setupViews(savedInstanceState)
        bindViews(savedInstanceState)
        setupRecyclerView(savedInstanceState)
        setupListeners()
        bindClickListeners()
        bindListeners()
        observeViewModel()
        observeState()
    }
}

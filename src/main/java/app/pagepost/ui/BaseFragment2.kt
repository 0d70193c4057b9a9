package app.pagepost.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import analytics.MatomoAnalytics
import app.theme.ThemeColors
import dialogs.DialogResultCallback

/**
 * Base of the themed content fragments (sign-in, onboarding, scan, lists): injects itself on
 * attach and runs the setup hooks in a fixed order once its view exists.
 */
abstract class BaseFragment2 : Fragment(), DialogResultCallback {

    lateinit var themeColors: ThemeColors

    fun themeColors(): ThemeColors = themeColors

    /** The theme under the name the sign-in screens use. */
    fun themeHelper(): ThemeColors = themeColors

    open val viewModel: ViewModel?
        get() = lifecycleComponent()

    /** The screen's view model where a screen names it so. */
    open fun lifecycleComponent(): ViewModel? = authViewModel

    /** The sign-in screens' name for their own view model. */
    open val authViewModel: ViewModel?
        get() = null

    /** Runs last in onViewCreated, once the views are set up and observed. */
    open fun onPostViewCreated(savedInstanceState: Bundle?) {}

    open fun injectDependencies() {}

    /** injectDependencies under the name some screens override; runs right after it. */
    open fun inject() {}

    open fun applyTheme() {}

    open fun setupViews() {}

    /** setupViews with the saved state, under the signature some screens override. */
    open fun setupViews(savedInstanceState: Bundle?) {}

    /** Colours the screen's views with the theme; runs with the other theme hooks. */
    open fun applyStyles() {}

    open fun bindClickListeners() {}

    /**
     * The app's analytics tracker. It has a field of its own here, as some screens name another
     * injected helper `analytics`.
     */
    lateinit var tracker: MatomoAnalytics

    fun tracker(): MatomoAnalytics = tracker

    /** The theme colours, under the names the screens use. */
    val colors: ThemeColors
        get() = themeColors

    val theme: ThemeColors
        get() = themeColors

    fun colorScheme(): ThemeColors = themeColors

    open fun setupRecyclerView(savedInstanceState: Bundle?) {}

    open fun setupListeners() {}

    /** Runs after the setup hooks, with the saved state. */
    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun observeState() {}

    open fun observeUiState() {}

    /** The fragments name their hooks variously; each name is declared here and run in its place. */
    open fun restoreArguments(bundle: Bundle?): Boolean = true

    open fun applyThemeColors() {}

    open fun applyBackgroundColor() {}

    open fun applySearchBackground() {}

    open fun updateBackground() {}

    open fun initFromArguments(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun loadImage(savedInstanceState: Bundle?) {}

    open fun setupLinkText(savedInstanceState: Bundle?) {}

    open fun initLoadingAnimator(savedInstanceState: Bundle?) {}

    open fun setupLoadingState(savedInstanceState: Bundle?) {}

    open fun setupLoadingIndicator(savedInstanceState: Bundle?) {}

    open fun setupLoadingAnimation(savedInstanceState: Bundle?) {}

    open fun setupAutofill() {}

    /** The password screens' name for setupAutofill: tints the password field. */
    open fun focusPasswordField() {}

    /** Tints the screen's inputs; runs with setupAutofill. */
    open fun applyTints() {}

    /** Fills the screen's inputs from its arguments once the view exists. */
    open fun restoreFields(savedState: Bundle?) {}

    /** A dialog shown from here ended with this request code; by default it just closes. */
    open fun onFragmentResult(result: DialogFragment, requestCode: Int) = super.onDialogResult(result, requestCode)

    override fun onDialogResult(dialog: DialogFragment, requestCode: Int) = onFragmentResult(dialog, requestCode)

    open fun setupSwipeRefresh() {}

    open fun setupClickListeners() {}

    open fun observeViewModel() {}

    open fun observeData() {}

    open fun setupObservers() {}

    open fun startObserving() {}

    override fun onAttach(context: Context) {
        injectDependencies()
        inject()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreArguments(savedInstanceState ?: arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        applyThemeColors()
        applyStyles()
        applyBackgroundColor()
        applySearchBackground()
        updateBackground()
        setupViews()
        setupViews(savedInstanceState)
        initFromArguments(savedInstanceState)
        initViews(savedInstanceState)
        loadImage(savedInstanceState)
        setupLinkText(savedInstanceState)
        initLoadingAnimator(savedInstanceState)
        setupLoadingState(savedInstanceState)
        setupLoadingIndicator(savedInstanceState)
        setupLoadingAnimation(savedInstanceState)
        setupRecyclerView(savedInstanceState)
        setupListeners()
        bindClickListeners()
        setupAutofill()
        focusPasswordField()
        applyTints()
        restoreFields(savedInstanceState)
        setupSwipeRefresh()
        setupClickListeners()
        onViewCreated(savedInstanceState)
        observeState()
        observeUiState()
        observeViewModel()
        observeData()
        setupObservers()
        startObserving()
        onPostViewCreated(savedInstanceState)
    }
}

/** The theme colours under the getter name that screens call. */
fun BaseFragment2.getThemeColors(): ThemeColors = themeColors

package app.pagepost.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import analytics.MatomoAnalytics
import app.feed.impression.ImpressionTracker
import app.theme.ThemeColors
import dialogs.DialogResultCallback
import listeners.ToolbarListener

/**
 * Base screen: injects, checks its arguments, sets the content view and then runs the setup hooks
 * in a fixed order. The screens name their hooks variously; each name is declared and run here. A
 * screen whose arguments (or saved state) don't parse finishes at once.
 */
abstract class CitiesBaseActivity : BaseActivity(), ToolbarListener, DialogResultCallback, Toggleable {

    /** True while a screen recreated from saved state has not yet been handed its state again. */
    private var restoredFromState = false

    override fun isEnabled(): Boolean = restoredFromState

    override fun setEnabled2(enabled: Boolean) {
        restoredFromState = enabled
    }


    open val viewModel: ViewModel?
        get() = null

    open fun injectDependencies() {}

    open fun inject() {}

    /** The view model the screen's lifecycle holds, under the name some screens give it. */
    open fun getOwner(): ViewModel? = viewModel

    open fun doVoidInjection() {}

    /** The screen's root view; null leaves the content unset. The screens name this hook variously. */
    open fun createContentView(): View? = null

    open fun onCreateContentView(): View? = null

    open fun inflateLayout(): View? = null

    open fun createView(): View? = null

    open fun createRootView(): View? = null

    open fun inflateContentView(): View? = null

    /** Each screen reads its extras under its own name; false from any of them finishes the screen. */
    open fun readArguments(arguments: Bundle?): Boolean = true

    open fun readCityId(arguments: Bundle?): Boolean = true

    open fun readExtras(arguments: Bundle?): Boolean = true

    open fun parseArguments(arguments: Bundle?): Boolean = true

    open fun readCouponId(arguments: Bundle?): Boolean = true

    open fun extractPageId(arguments: Bundle?): Boolean = true

    open fun loadPageId(arguments: Bundle?): Boolean = true

    open fun hasIdArgument(arguments: Bundle?): Boolean = true

    open fun restoreArguments(arguments: Bundle?): Boolean = true

    open fun restoreData(arguments: Bundle?): Boolean = true

    open fun restoreState(savedInstanceState: Bundle?): Boolean = false

    /** restoreState under the name some screens override. */
    open fun onRestoreState(savedInstanceState: Bundle?): Boolean = restoreState(savedInstanceState)

    open fun restoreImages(savedInstanceState: Bundle?): Boolean = false

    open fun applyTheme() {}

    open fun applyTheme(savedInstanceState: Bundle?) {}

    open fun applyColorTheme() {}

    open fun applyThemeColors() {}

    open fun applyColors() {}

    open fun applyStatusBarStyle() {}

    open fun setLightStatusBars() {}

    open fun setupWindow() {}

    /** Clears the exit shared-element callback (the framework's and AndroidX's take the same null). */
    fun setExitSharedElementCallback(callback: Nothing?) =
        setExitSharedElementCallback(callback as androidx.core.app.SharedElementCallback?)

    open fun applyBackgroundColor() {}

    open fun applySearchBackground() {}

    open fun setupToolbar() {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun setupContent(savedInstanceState: Bundle?) {}

    open fun setupScreen(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initViews() {}

    open fun setupViews() {}

    /** A dialog shown from this screen ended with this request code; by default it just closes. */
    open fun onFragmentResult(fragment: androidx.fragment.app.DialogFragment, requestCode: Int) =
        onDialogPositiveClicked(fragment, requestCode)

    /**
     * A dialog's result under the names the screens override: each default hands on to the next,
     * so an override that calls super still ends in the dialog closing.
     */
    open fun onDialogPositiveClicked(dialog: DialogFragment, which: Int) = onDialogButtonClick(dialog, which)

    open fun onDialogButtonClick(fragment: Fragment, action: Int) = onDialogProceeded(fragment as? DialogFragment, action)

    /** A dialog that this screen opened ended with [resultCode]. */
    open fun onActivityResult(dialogFragment: DialogFragment?, resultCode: Int) {}

    open fun onDialogProceeded(dialog: DialogFragment?, requestCode: Int) {
        dialog?.let { onDialogProceed(it, requestCode) }
    }

    open fun onDialogProceed(dialogFragment: DialogFragment, action: Int) = onFragmentEvent(dialogFragment, action)

    open fun onFragmentEvent(fragment: DialogFragment, eventType: Int) =
        super<DialogResultCallback>.onDialogResult(fragment, eventType)

    /** A dialog's dismissal, under the names the screens override; handed on like the result. */
    override fun onDialogDismissed(dialog: DialogFragment, resultCode: Int) = onDialogDismiss(dialog, resultCode)

    open fun onDialogDismiss(fragment: Fragment, type: Int) {
        (fragment as? DialogFragment)?.let { onDialogClosed(it, type) }
    }

    open fun onDialogClosed(fragment: DialogFragment, requestCode: Int) = onDialogCancel(fragment, requestCode)

    open fun onDialogCancel(dialogFragment: DialogFragment, action: Int) =
        super<DialogResultCallback>.onDialogDismissed(dialogFragment, action)

    /** The app's analytics tracker, under the names the screens use. */
    val tracker: MatomoAnalytics
        get() = analytics

    fun tracker(): MatomoAnalytics = analytics

    /** The theme colours, under the names the screens use. */
    val colors: ThemeColors
        get() = themeColors

    val colorScheme: ThemeColors
        get() = themeColors

    fun colorScheme(): ThemeColors = themeColors

    fun themeSystem(): ThemeColors = themeColors

    fun cityTheme(): ThemeColors = themeColors

    val selectedTheme: ThemeColors
        get() = themeColors

    override fun onDialogResult(dialog: androidx.fragment.app.DialogFragment, requestCode: Int) = onFragmentResult(dialog, requestCode)

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initializeViews(savedInstanceState: Bundle?) {}

    open fun prepareViews(savedInstanceState: Bundle?) {}

    open fun bindViews(savedInstanceState: Bundle?) {}

    open fun setupText(savedInstanceState: Bundle?) {}

    open fun setupSearchHint(savedInstanceState: Bundle?) {}

    open fun setupImageView(savedInstanceState: Bundle?) {}

    open fun setupEmptyState(savedInstanceState: Bundle?) {}

    open fun setupEmptyView(savedInstanceState: Bundle?) {}

    open fun showQrCode(savedInstanceState: Bundle?) {}

    open fun loadInitialState(savedInstanceState: Bundle?) {}

    open fun setupInitialState(savedInstanceState: Bundle?) {}

    open fun showContent(savedInstanceState: Bundle?) {}

    open fun onContentReady(savedInstanceState: Bundle?) {}

    open fun setupRecyclerView(savedInstanceState: Bundle?) {}

    open fun setupRecycler(savedInstanceState: Bundle?) {}

    open fun setupRecyclers(savedInstanceState: Bundle?) {}

    open fun setupRecyclerViews(savedInstanceState: Bundle?) {}

    open fun setupList(savedInstanceState: Bundle?) {}

    open fun setupLists(savedInstanceState: Bundle?) {}

    open fun setupImageList(savedInstanceState: Bundle?) {}

    open fun initLoadingAnimator(savedInstanceState: Bundle?) {}

    open fun attachLoadingAnimator(savedInstanceState: Bundle?) {}

    open fun setupLoadingAnimator(savedInstanceState: Bundle?) {}

    open fun setupListeners() {}

    open fun setupClickListeners() {}

    open fun bindClickListeners() {}

    open fun setListeners() {}

    open fun initListeners() {}

    open fun setupBackPressed() {}

    open fun bindListeners() {}

    open fun observeViewModel() {}

    open fun observe() {}

    /** Runs each time the screen comes to the front. */
    open fun onScreenVisible() {}

    override fun onResume() {
        super.onResume()
        onScreenVisible()
        impressionTracker?.resume()
    }

    /** Which posts of the screen's list are seen; screens with a post list attach one. */
    private var impressionTracker: ImpressionTracker? = null

    /** Tracks the posts seen from now on, in place of the previous tracker. */
    fun attachImpressionTracker(tracker: ImpressionTracker) {
        impressionTracker?.release()
        impressionTracker = tracker
    }

    override fun onPause() {
        impressionTracker?.flushVisible()
        super.onPause()
    }

    override fun onDestroy() {
        impressionTracker?.release()
        super.onDestroy()
    }

    open fun observeEvents() {}

    open fun observeState() {}

    open fun observeFlows() {}

    open fun observeData() {}

    open fun setupObservers() {}

    open fun startObservers() {}

    open fun startCollecting() {}

    open fun startCollectingEvents() {}

    open fun subscribeToViewModel() {}

    open fun onReadBundle(bundle: Bundle?): Boolean = true

    open fun onCreateView(): View? = null

    open fun setupToolbar(savedInstanceState: Bundle?) {}

    open fun onSetupUi(savedInstanceState: Bundle?) {}

    open fun onViewReady(savedInstanceState: Bundle?) {}

    open fun onBindListeners() {}

    open fun observeScreen() {}

    /** Runs last in onCreate, once the screen is set up and observed. */
    open fun onReady() {}

    /** A dialog's positive button: reported as its result. */
    open fun onDialogPositive(dialogFragment: androidx.fragment.app.DialogFragment, action: Int) = onDialogResult(dialogFragment, action)

    /** A dialog's negative button: reported as its dismissal. */
    open fun onDialogNegative(dialogFragment: androidx.fragment.app.DialogFragment, action: Int) = onDialogDismissed(dialogFragment, action)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        inject()
        doVoidInjection()
        super.onCreate(savedInstanceState)
        setEnabled2(savedInstanceState != null)
        // The screens that restore their state read their launch extras, under the same keys, when nothing is saved.
        val restored = listOfNotNull(savedInstanceState, intent.extras).any { onRestoreState(it) || restoreImages(it) }
        val extras = intent.extras
        if (!restored && !(readArguments(extras) && readCityId(extras) && readExtras(extras) &&
                parseArguments(extras) && readCouponId(extras) && extractPageId(extras) &&
                loadPageId(extras) && hasIdArgument(extras) && restoreArguments(extras) && restoreData(extras))
        ) {
            finish()
            return
        }
        if (!restored && !onReadBundle(extras)) { finish(); return }
        onCreateView()?.let { setContentView(it) }
        (createContentView() ?: onCreateContentView() ?: inflateLayout() ?: createView() ?: createRootView() ?: inflateContentView())
            ?.let { setContentView(it) }
        // The theme hooks colour the screen's views, so they run once the content view is set.
        applyTheme()
        applyTheme(savedInstanceState)
        applyColorTheme()
        applyThemeColors()
        applyColors()
        applyStatusBarStyle()
        setLightStatusBars()
        setupWindow()
        applyBackgroundColor()
        applySearchBackground()
        setupToolbar()
        setupToolbar(savedInstanceState)
        val state = savedInstanceState
        setupViews(state)
        onSetupUi(state)
        setupContent(state)
        setupScreen(state)
        initViews(state)
        initViews()
        setupViews()
        initView(state)
        initializeViews(state)
        prepareViews(state)
        bindViews(state)
        setupText(state)
        setupSearchHint(state)
        setupImageView(state)
        setupEmptyState(state)
        setupEmptyView(state)
        showQrCode(state)
        loadInitialState(state)
        setupInitialState(state)
        showContent(state)
        onContentReady(state)
        setupRecyclerView(state)
        setupRecycler(state)
        setupRecyclers(state)
        setupRecyclerViews(state)
        setupList(state)
        setupLists(state)
        setupImageList(state)
        initLoadingAnimator(state)
        attachLoadingAnimator(state)
        setupLoadingAnimator(state)
        onViewReady(state)
        setupListeners()
        setupClickListeners()
        bindClickListeners()
        setListeners()
        initListeners()
        setupBackPressed()
        bindListeners()
        onBindListeners()
        observeViewModel()
        observe()
        observeEvents()
        observeState()
        observeFlows()
        observeData()
        setupObservers()
        startObservers()
        startCollecting()
        startCollectingEvents()
        subscribeToViewModel()
        observeScreen()
        onReady()
    }

    override fun onNavigationClick() {
        onBackPressedDispatcher.onBackPressed()
    }
}

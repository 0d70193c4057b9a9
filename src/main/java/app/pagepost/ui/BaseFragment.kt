package app.pagepost.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import analytics.MatomoAnalytics
import app.theme.ThemeColors
import dialogs.DialogResultCallback

/**
 * Base of the themed fragments and dialogs. Its state is taken from the saved state or else from
 * the arguments, and a fragment whose arguments don't parse fails; once the view exists the setup
 * hooks run in a fixed order.
 */
abstract class BaseFragment : BaseFragment3(), DialogResultCallback {

    lateinit var themeColors: ThemeColors

    fun themeColors(): ThemeColors = themeColors

    fun theme(): ThemeColors = themeColors

    fun getAppTheme(): ThemeColors = themeColors

    /** The screen asks the app component for its fields here. */
    open fun inject() {}

    override fun injectDependencies() = inject()

    /** Colours the screen's views from the theme, once they exist. */
    open fun applyTheme() {}

    /** The theme colours under the getter name some sheets call. */
    fun getColors(): ThemeColors = themeColors

    /** The theme colours, which also draw the screens' backgrounds, under the other names the screens use. */
    val primaryThemeColor: ThemeColors
        get() = themeColors

    fun drawableHelper(): ThemeColors = themeColors

    fun drawableFactory(): ThemeColors = themeColors

    fun dialogThemeColors(): ThemeColors = themeColors

    /** The theme colours under the name the light share dialog reads. */
    val lightTheme: ThemeColors
        get() = themeColors

    /** The app's analytics tracker, under the name the screens call. */
    fun tracker(): MatomoAnalytics = analytics

    /** Closes this screen: a shown dialog is dismissed, an added fragment removed. */
    open fun close() = dismiss()

    /** The context of the screen this fragment is attached to. */
    fun fragmentContext(): Context = requireContext()

    /** Runs each time the screen starts, to refresh what may have changed while it was away. */
    open fun refreshOnStart() {}

    override fun onStart() {
        super.onStart()
        refreshOnStart()
    }

    open val viewModel: ViewModel?
        get() = getLifecycleData()

    /** The view model under the names that screens override it by; a screen overrides one. */
    open fun getLifecycleData(): ViewModel? = getSwipeRefreshLayout()

    open fun getSwipeRefreshLayout(): ViewModel? = getLifecycleSource()

    open fun getLifecycleSource(): ViewModel? = resultLifecycle

    open val resultLifecycle: ViewModel?
        get() = null

    /** A store that a fragment keeps its view models in instead of its own, or null. */
    open fun getCustomViewModelStore(): ViewModelStore? = null

    open fun readArguments(args: Bundle?): Boolean = true

    open fun restoreState(savedInstanceState: Bundle?): Boolean = false

    open fun setupViews(savedInstanceState: Bundle?) {}

    /** Runs once the view exists, before the other view hooks. */
    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun bindViews(savedInstanceState: Bundle?) {}

    open fun setupRecyclerView(savedInstanceState: Bundle?) {}

    open fun applyBackgroundColor() {}

    open fun setupListeners() {}

    open fun bindClickListeners() {}

    open fun bindListeners() {}

    open fun observeViewModel() {}

    open fun observeState() {}

    /** The fragments name their hooks variously; each name is declared here and run in its place. */
    open fun restoreArguments(bundle: Bundle?): Boolean = true

    open fun restoreData(bundle: Bundle?): Boolean = true

    open fun restoreItem(bundle: Bundle?): Boolean = true

    open fun hasPageIdArgument(bundle: Bundle?): Boolean = true

    open fun parseArguments(bundle: Bundle?): Boolean = true

    open fun restoreSavedState(bundle: Bundle?): Boolean = true

    open fun restoreCountries(bundle: Bundle?): Boolean = true

    open fun loadScanResult(bundle: Bundle?): Boolean = true

    open fun restoreCoupon(bundle: Bundle?): Boolean = true

    open fun restorePosition(bundle: Bundle?): Boolean = true

    open fun readResetArgument(bundle: Bundle?): Boolean = true

    open fun readPageName(bundle: Bundle?): Boolean = true

    open fun handleArguments(bundle: Bundle?): Boolean = true

    open fun applyCardBackgrounds() {}

    open fun applyBackgrounds() {}

    open fun applyColors() {}

    open fun applyStyling(savedInstanceState: Bundle?) {}

    open fun styleViews(savedInstanceState: Bundle?) {}

    open fun setupView(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun bindData(savedInstanceState: Bundle?) {}

    open fun bindContent(savedInstanceState: Bundle?) {}

    open fun renderContent(savedInstanceState: Bundle?) {}

    open fun renderResult(savedInstanceState: Bundle?) {}

    open fun updateViews(savedInstanceState: Bundle?) {}

    open fun setupScreen(savedInstanceState: Bundle?) {}

    open fun bindHeader(savedInstanceState: Bundle?) {}

    open fun setupList(savedInstanceState: Bundle?) {}

    open fun setupRecycler(savedInstanceState: Bundle?) {}

    open fun setupAdapter(savedInstanceState: Bundle?) {}

    open fun setUpAdapter(savedInstanceState: Bundle?) {}

    open fun setupLanguageList(savedInstanceState: Bundle?) {}

    open fun initRecyclerView(savedInstanceState: Bundle?) {}

    open fun configureSearch(savedInstanceState: Bundle?) {}

    open fun loadSelectedEnvironment(savedInstanceState: Bundle?) {}

    open fun updateLayoutForMethod(savedInstanceState: Bundle?) {}

    open fun applyAdminVisibility(savedInstanceState: Bundle?) {}

    open fun selectInitialFilter(savedInstanceState: Bundle?) {}

    open fun setupClickListeners() {}

    open fun initListeners() {}

    open fun setListeners() {}

    open fun onGarbageScheduleEvents() {}

    /** A dialog shown from here ended with this request code; by default it just closes. */
    open fun onFragmentResult(result: DialogFragment, type: Int) = onDialogAction(result, type)

    /** The dialog's result under the names the screens override; each default hands on to the next. */
    open fun onDialogAction(dialog: DialogFragment?, pos: Int) {
        dialog?.let { onDialogCallback(it, pos) }
    }

    open fun onDialogCallback(dialogFragment: DialogFragment, result: Int) =
        super<DialogResultCallback>.onDialogResult(dialogFragment, result)

    override fun onDialogResult(dialog: DialogFragment, requestCode: Int) = onFragmentResult(dialog, requestCode)

    open fun applyTimeZone() {}

    open fun observeFlows() {}

    open fun startCollectingFlows() {}

    open fun startObserving() {}

    open fun observeViewState() {}

    open fun observeWhenStarted() {}

    open fun collectFlows() {}

    open fun attachListener() {}

    open fun resolveListener() {}

    /** A dialog was shown from this screen under the request code. */
    open fun show(host: DialogFragment, code: Int) = dialogs.DialogResultHelper.register(this, host, code)

    /** A ResultHolder's listener is resolved on attach through the hooks above; one may add to it here. */
    open fun onRetry() {}

    /** The counterpart of onRetry: a ResultHolder lets go of its listener when detached. */
    open fun onCancel() {}

    /** Saves what the screen keeps across recreation. */
    open fun onSaveState(savedInstanceState: Bundle?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveState(outState)
    }

    /** What the screen shows while its content is missing, if anything. */
    open val placeholder: Any?
        get() = null

    open fun attachResult() {}

    open fun fillResultOnAttach() {}

    open fun resolveResult() {}

    open fun releaseResult() {}

    open fun detachResult() {}

    /** Drops a ResultHolder's listener, as ResultClearer does. */
    open fun clearResult() {
        (this as? ResultHolder<*>)?.let { ResultClearer.clearResult(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // restoreState reads the saved state, or else the arguments, which newInstance writes under the same keys.
        if (!restoreState(savedInstanceState ?: arguments)) {
            require(readArguments(arguments)) { "Arguments of ${javaClass.simpleName} not valid" }
        }
        // The other readers take the saved state, or else the arguments, which carry the same keys.
        val state = savedInstanceState ?: arguments
        restoreArguments(state)
        restoreData(state)
        restoreItem(state)
        hasPageIdArgument(state)
        parseArguments(state)
        restoreSavedState(state)
        restoreCountries(state)
        loadScanResult(state)
        restoreCoupon(state)
        restorePosition(state)
        readResetArgument(state)
        readPageName(state)
        handleArguments(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(savedInstanceState)
        applyBackgroundColor()
        applyCardBackgrounds()
        applyBackgrounds()
        applyColors()
        applyTheme()
        applyTimeZone()
        applyStyling(savedInstanceState)
        styleViews(savedInstanceState)
        setupViews(savedInstanceState)
        setupView(savedInstanceState)
        initViews(savedInstanceState)
        bindData(savedInstanceState)
        bindContent(savedInstanceState)
        renderContent(savedInstanceState)
        renderResult(savedInstanceState)
        updateViews(savedInstanceState)
        setupScreen(savedInstanceState)
        bindHeader(savedInstanceState)
        setupList(savedInstanceState)
        setupRecycler(savedInstanceState)
        // The environment picker's adapter marks the environment loaded here.
        loadSelectedEnvironment(savedInstanceState)
        setupAdapter(savedInstanceState)
        setUpAdapter(savedInstanceState)
        setupLanguageList(savedInstanceState)
        initRecyclerView(savedInstanceState)
        configureSearch(savedInstanceState)
        updateLayoutForMethod(savedInstanceState)
        applyAdminVisibility(savedInstanceState)
        selectInitialFilter(savedInstanceState)
        bindViews(savedInstanceState)
        setupRecyclerView(savedInstanceState)
        setupListeners()
        bindClickListeners()
        bindListeners()
        observeViewModel()
        observeState()
        setupClickListeners()
        initListeners()
        setListeners()
        onGarbageScheduleEvents()
        observeFlows()
        startCollectingFlows()
        startObserving()
        observeViewState()
        observeWhenStarted()
        collectFlows()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener()
        resolveListener()
        attachResult()
        fillResultOnAttach()
        resolveResult()
    }

    override fun onDetach() {
        releaseResult()
        detachResult()
        clearResult()
        super.onDetach()
    }
}

/**
 * The analytics tracker under the property name some screens use; an extension, as other screens
 * keep a `tracker` field of their own.
 */
val BaseFragment3.tracker: MatomoAnalytics
    get() = analytics

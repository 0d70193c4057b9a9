/*
 * Lets the user pick a page to link a shareable item to, from a searchable list shown as a dialog.
 * The companion's show places it through the caller's fragment manager with the shareable in its
 * arguments. restoreState turns that parcel into a media shareable, and onRetry looks up the
 * LinkListener on the parent fragment or host context. Search view callbacks go to SearchActions
 * or to the view model as user actions, and the view model's events come back through
 * eventCollector, which picks one render method per event type to update the loader, search view,
 * empty text and adapter. Picking a row passes the shareable and page id to the listener and
 * closes the screen.
 */
package app.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.VhuAdapter
import adapters.setCallback
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.either.getOrNull
import app.feed.CitiesLoaded as EmptySearchUpdate
import app.feed.PageSelectionViewModel
import app.feed.PagesLoaded as SearchResultsUpdate
import app.feed.SearchState2 as SearchState
import app.feed.SearchState2.SearchError
import app.feed.SearchState2.SearchLoading
import app.feed.SearchState2.SearchResults
import app.feed.SearchState2.SearchResultsLoaded
import app.feed.ShareablePageSelectionUiState
import app.feed.PageSelectionAction as UserAction
import app.media.Shareable as MediaShareable
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.pagepost.ui.wrapWithRestoreFlow
import app.pages.validation.SelectProfileListener
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.SearchListBinding5
import loading.LoadingConfig
import loading.ScreenLoadingAnimator
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import dialogs.DialogResultCallback
import dialogs.DialogResultHelper
import drawable.createGradientDrawableWithDefaults
import feed.post.LinkListener
import graphics.utils.dpToPx
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mapper.StateMapper
import search.SearchActions
import search.SearchInterface
import share.Shareable
import timber.log.Timber
import app.injection2.SaveStateFactory
import kotlin.reflect.cast

/**
 * Holds a LinkListener as its result, and onPageSelected reports the pick only through getResult,
 * so the listener must be found before a page is picked.
 */
class SelectProfileFragment : BaseFragment(),
    ResultHolder<LinkListener?>,
    SelectProfileListener,
    DialogResultCallback,
    SearchInterface {
    /**
     * Looks for the listener on the parent fragment when one exists, else on the host context. A
     * failed cast becomes null, and null then becomes an IllegalArgumentException naming the
     * parent class, so a host without LinkListener fails here rather than silently when a page is
     * picked.
     */
    override fun onRetry() {
        val result: LinkListener? = try {
            if (parentFragment != null) {
                LinkListener::class.cast(parentFragment)
            } else {
                LinkListener::class.cast(context)
            }
        } catch (ex: Exception) {
            null
        }
        setResult(result)
        if (getResult() == null) {
            throw IllegalArgumentException(getParentClassName(this) + " must implement " + LinkListener::class.java)
        }
    }

    override fun onCancel2() {
        ResultClearer.clearResult(this)
    }

    @Inject
    lateinit var factory: PageSelectionViewModel.Factory
    /**
     * Built lazily through SaveStateFactory around the injected factory, so injectDependencies
     * must have run before viewModel is first read.
     */
    override val viewModel: PageSelectionViewModel by viewModels {
        SaveStateFactory(factory)
    }

    @Inject
    lateinit var loadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var shareableMapper: StateMapper
    /**
     * Set only in restoreState, once the parcel maps; onPageSelected reads it, so restoreState
     * must succeed before a page is picked.
     */
    private lateinit var shareable: MediaShareable

    @Inject
    lateinit var errorHelper: ErrorAndLoadingHelper
    /**
     * Backing store for getResult and setResult; stays null until setResult is called, as onRetry
     * does.
     */
    private var callback: LinkListener? = null
    private lateinit var shareableParcel: Shareable
    /**
     * Returns true only when the bundle holds a "shareable" parcel and the mapper turns it into a
     * MediaShareable; a null bundle, a missing parcel or a failed mapping returns false. On a
     * failed mapping shareableParcel is still set but shareable is not.
     */
    override fun restoreState(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            val parcel = savedInstanceState.getParcelableCompat("shareable", Shareable::class.java)
            if (parcel != null) {
                shareableParcel = parcel

                shareable = shareableMapper.mapShareable<MediaShareable>(shareableParcel).getOrNull() ?: return false
                return true
            }
        }
        return false
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectSelectProfile(this)
    }

    /** Closes this dialog, once a page is picked or the title is tapped. */
    private fun closeScreen() = close()

    //*********************************************************************************************
    // PAGE SELECT CALLBACKS
    //*********************************************************************************************
    override fun onPageSelected(pageId: String) {
        // With no listener the pick is dropped, yet the screen still closes.
        getResult()?.onLink(shareable, pageId)
        closeScreen()
    }

    //*********************************************************************************************
    // ADAPTER AND RECYCLER
    //*********************************************************************************************
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var binding: SearchListBinding5
    /**
     * Created with the fragment, with this fragment set as its callback, and reused across every
     * render method below.
     */
    private val resultsAdapter: VhuAdapter =
        VhuAdapter().apply { setCallback(this@SelectProfileFragment) }

    override fun setupRecycler(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = resultsAdapter
    }

    /**
     * Sets up the initial view states and color schemes
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // Margins go through dpToPx, so the spacing keeps its size across screen densities; the
        // loader is anchored to the search view's id.
        loadingAnimator.setupForView(
            binding.contentLayout,
            LoadingConfig.Builder()
                .setMargins(intArrayOf(dpToPx(32), 0, dpToPx(16), 0))
                .setAnchorViewId(binding.svSearch.id)
                .build(),
        )
        loadingAnimator.prepare()
        // The same start and end color gives the search view a flat fill in the theme's default
        // color.
        binding.svSearch.background = theme().createGradientDrawableWithDefaults(
            startColor = theme().defaultColor(),
            endColor = theme().defaultColor(),
        )
        // Both views start hidden until an event renders them.
        setGone(binding.svSearch)
        setGone(binding.tvEmptySearch)
    }

    private fun handleOpenEvent(action: SearchError) {
        this.errorHelper.showFragmentErrorDialog(this)
    }

    /**
     * Sets click listeners for views
     */
    override fun setupListeners() {
        binding.titleText.setOnClickListener { closeScreen() }
        binding.svSearch.searchInterface = this
        // Any touch on the list hides the keyboard and drops search focus; returning false leaves
        // the event unconsumed, so the list still scrolls and takes taps.
        binding.recyclerView.setOnTouchListener { v, event ->
            AndroidUtils.hideKeyboardFromView(
                context,
                binding.svSearch,
            )
            binding.svSearch.clearFocus()
            false
        }
    }

    /**
     * Page results hide the search view, unlike showEmptyResults, which shows it.
     */
    private fun showSearchResults(state: SearchResultsUpdate) {
        loadingAnimator.hideLoading()
        setGone(binding.svSearch)

        resultsAdapter.updateItems(state.pages)
    }

    /**
     * The select-page hint appears only when the city list is empty; with zero cities the hint
     * shows over an empty list, and with any cities it stays hidden.
     */
    private fun showEmptyResults(state: EmptySearchUpdate) {
        loadingAnimator.hideLoading()
        setVisible(binding.svSearch)
        binding.tvEmptySearch.setText(R.string.select_page)
        setVisibleIf(binding.tvEmptySearch, state.cities.isEmpty())
        resultsAdapter.updateItems(state.cities)
    }

    /**
     * Clears the list only when loading starts; a false flag just stops the animator and keeps the
     * items already shown.
     */
    private fun showLoading(state: SearchLoading) {
        if (state.loading) {
            resultsAdapter.clearItems()
        }
        loadingAnimator.setLoading(state.loading)
    }

    /**
     * Uses replaceWrappedItems rather than updateItems, and leaves the empty text and search view
     * as they were.
     */
    private fun showCloseResult(state: SearchResults) {
        loadingAnimator.hideLoading()

        resultsAdapter.replaceWrappedItems(state.vhus)
    }

    /**
     * Stops both the screen loader and the search view's own loader, then shows the empty text
     * only when vhus is empty.
     */
    private fun showSearchEmpty(state: SearchResultsLoaded) {
        loadingAnimator.hideLoading()
        binding.svSearch.hideLoading()
        binding.tvEmptySearch.setText(2131887489)
        setVisibleIf(binding.tvEmptySearch, state.vhus.isEmpty())

        resultsAdapter.updateItems(state.vhus)
    }

    /**
     * These search view callbacks go to SearchActions with this fragment, while typing and
     * clearing go to the view model below.
     */
    override fun onSearchSubmitted() {
        SearchActions.onSearchOpened(this)
    }

    override fun onEditTextAction(editText: EditText) {
        SearchActions.hideKeyboard(this, editText)
    }

    override fun onQuerySubmitted(query: String) {
        SearchActions.onQuerySubmitted(this, query)
    }

    override fun onQueryUpdated(query: String) {
        SearchActions.onQueryChanged(this, query)
    }

    /**
     * Each typed query becomes a Share action; clearing the search sends Selection instead.
     */
    override fun onQueryTyped(query: String) {
        viewModel.onUserAction(UserAction.Share(query))
    }

    override fun onSearchCleared() {
        viewModel.onUserAction(UserAction.Selection)
    }

    override fun getResult(): LinkListener? {
        return callback
    }

    override fun setResult(result: LinkListener?) {
        callback = result
    }

    /**
     * The binding is created here, so setupRecycler, setupViews and setupListeners, which read it,
     * must run after onCreateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchListBinding5.inflate(getLayoutInflater(), container, false)
        return binding.root
    }

    override fun observeState() {
        // Two collectors run in lifecycleScope: states are filtered to STARTED and only logged,
        // while events drive every UI change.
        lifecycleScope.launch {
            launch {
                viewModel.getStateFlow()
                    .flowWithLifecycle(
                        lifecycle,
                        Lifecycle.State.STARTED,
                    ).wrapWithRestoreFlow(this@SelectProfileFragment)
                    .collect(stateLogger)
            }
            // repeatOnLifecycle cancels the event collector on stop and starts it again on each
            // start, so events reach the views only while the fragment is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect(eventCollector)
                }
            }
        }
    }

    /**
     * The helper handles every result first; only code 6 also closes the screen.
     */
    override fun onDialogResult(dialogFragment: DialogFragment, code: Int) {
        DialogResultHelper.handle(this, dialogFragment, code)
        if (code == 6) {
            closeScreen()
        }
    }

    /**
     * States are only logged; rendering comes from the events flow.
     */
    private val stateLogger: FlowCollector<ShareablePageSelectionUiState> = StateChangeLogger
    private val eventCollector: FlowCollector<SearchState> =
        FlowCollector { event ->
            Timber.i(
                """
            ----------------------------------------
            EVENT
            ${simpleNameOf(event::class)} $event
            """.trimIndent(),
            )

            // As an expression this when must cover every subtype of the event type, so a new
            // subtype will not compile until it gets a branch here.
            return@FlowCollector when (event) {
                is SearchError -> handleOpenEvent(event)

                is SearchResultsUpdate -> showSearchResults(event)

                is SearchLoading -> showLoading(event)

                is SearchResults -> showCloseResult(event)

                is SearchResultsLoaded -> showSearchEmpty(event)

                is EmptySearchUpdate -> showEmptyResults(event)
            }
        }

    companion object {
        //*********************************************************************************************
        // SHOWING
        //*********************************************************************************************
        /* Builds an instance of this dialog for the given shareable */
        private fun newInstance(shareable: Shareable): SelectProfileFragment {
            // The parcel is stored under the same "shareable" key that restoreState reads.
            val fragment = SelectProfileFragment()
            val bundle = Bundle()
            bundle.putParcelable("shareable", shareable)
            fragment.setArguments(bundle)
            return fragment
        }

        /*
    Displays the dialog (via a fragment transaction)
     */
        private fun showFromActivity(activity: AppCompatActivity, shareable: Shareable) {
            val supportFragmentManager = activity.getSupportFragmentManager()
            // The tag check keeps a second dialog from stacking when show is called while one is
            // already present.
            if (supportFragmentManager.findFragmentByTag("select_profile") == null) {
                val transaction = supportFragmentManager.beginTransaction()
                val dialog = newInstance(shareable)
                dialog.show(transaction, "select_profile")
            }
        }

        /* Displays the dialog (via a fragment transaction) */
        private fun showFromFragment(fragment: Fragment, shareable: Shareable) {
            // Uses the child fragment manager, so the caller becomes parentFragment and onRetry
            // finds its LinkListener there.
            val supportFragmentManager = fragment.getChildFragmentManager()
            if (supportFragmentManager.findFragmentByTag("select_profile") == null) {
                val transaction = supportFragmentManager.beginTransaction()
                val dialog = newInstance(shareable)
                dialog.show(transaction, "select_profile")
            }
        }

        /*
     * Shows the fragment from the caller
     */
        fun show(caller: Any, shareable: Shareable) {
            // Fragments are checked first; a caller that is neither a Fragment nor an
            // AppCompatActivity is ignored and nothing is shown.
            if (caller is Fragment) {
                showFromFragment(caller, shareable)
            } else {
                if (caller is AppCompatActivity) {
                    showFromActivity(caller, shareable)
                }
            }
        }

        /**
         * Writes each full state as its own block; it is the state flow's only consumer here.
         */
        private object StateChangeLogger : FlowCollector<ShareablePageSelectionUiState> {
            override suspend fun emit(value: ShareablePageSelectionUiState) {
                Timber.i(
                    """
                ----------------------------------------
                STATE CHANGE
                $value
                """.trimIndent(),
                )
            }
        }
    }
}

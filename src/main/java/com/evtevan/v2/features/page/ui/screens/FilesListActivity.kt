/*
 * Shows a page's folder tree in a pull-to-refresh list and routes taps and refreshes to
 * PageViewModel2. Overridden base-activity hooks build the binding, wire the listeners and set up
 * the recycler view. observeViewModel collects the view model's effects while the screen is
 * started and hands each one to stateHandler. Loading events toggle the full-screen animator and
 * the list's visibility, errors show the shared error UI, and folder events fill the adapter.
 * Folder taps and refreshes go back to the view model as UserAction values, while file leaves are
 * opened outside the list.
 */
package com.evtevan.v2.features.page.ui.screens

import adapters.FolderListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.RefreshListBinding
import app.decoration2.StaggeredSpacingDecoration
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.files.FileFolder
import graphics.utils.dpToPx
import app.cities.sections.ClickHandler
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher as FileOpener
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import app.album.mapper.ItemDataMapper
import app.pages4.FileListEvent
import app.pages4.PageViewModel2
import pages.UserAction

class FilesListActivity : CitiesBaseActivity(), ClickHandler, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The view model is created lazily on first access, and its factory wraps the injected
     * viewModelFactory in SaveStateFactory. injectDependencies must therefore run before anything
     * touches viewModel, or the lateinit factory throws.
     */
    override val viewModel: PageViewModel2 by viewModels { createViewModelFactory() }

    @Inject
    lateinit var viewModelFactory: PageViewModel2.PageViewModelFactory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var itemDataMapper: ItemDataMapper

    lateinit var binding: RefreshListBinding

    /**
     * The adapter is built when the field is initialised, before binding exists. setupRecyclerView
     * is what attaches it to the list.
     */
    private val filesAdapter = FolderListAdapter().apply {
        setHeaderItem(this@FilesListActivity)
    }

    /**
     * This is a suspend lambda so it can be passed straight to collect. Each of the three event
     * kinds shown goes to its own dispatch method.
     */
    private val stateHandler: suspend (FileListEvent) -> Unit = {
        when (it) {
            is FileListEvent.LoadingEvent -> dispatchLoadingState(it)
            is FileListEvent.ShowErrorEvent -> dispatchErrorState(it)
            is FileListEvent.ShowFolderEvent -> dispatchContentState(it)
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectFilesList(this)
    }

    override fun createContentView(): View {
        binding = RefreshListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.toolbar.setToolbarListener(this@FilesListActivity)
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        binding.rvItems.run {
            this.layoutManager = LinearLayoutManager(this@FilesListActivity)
            val spacing = 16.dpToPx()
            // Rows inflated from the connection-lost and loading layouts are passed to the
            // decoration as exceptions to the 16dp spacing.
            val exceptLayoutIds = arrayOf(R.layout.connection_lost_item, R.layout.loading_item)
            addItemDecoration(StaggeredSpacingDecoration(spacing, true, *exceptLayoutIds))
            adapter = filesAdapter
        }
    }

    override fun attachLoadingAnimator(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.frame)
    }

    override fun onFileSelected(fileFolder: FileFolder) {
        viewModel.onUserAction(UserAction.OpenFolder(fileFolder.id))
    }

    /**
     * Folder parents are handled like onFileSelected, by asking the view model to open that id.
     * Leaves never reach the view model.
     */
    override fun onNodeClicked(node: FileFolder.Node) {
        when (node) {
            is FileFolder.Node.FileLeaf -> FileOpener.openFile(this@FilesListActivity, node.file)
            is FileFolder.Node.FolderParent -> {
                viewModel.onUserAction(UserAction.OpenFolder(node.id))
            }
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and launched again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.effects.collect(stateHandler)
                }
            }
        }
    }

    override fun onRefresh() {
        // Swipe is turned off and its spinner cleared so the full-screen animator is the only
        // loading indicator. Swipe is turned back on when folder content or an error arrives, so a
        // second pull cannot start while this refresh is pending.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
        // Old rows are dropped here, and the list becomes visible again only through the loading
        // or content handlers.
        filesAdapter.clear()
        binding.rvItems.visibility = View.INVISIBLE
        screenLoadingAnimator.show()

        lifecycleScope.launch {
            // short pause before the refresh is requested
            delay(100)
            viewModel.onUserAction(UserAction.Refresh)
        }
    }

    override fun onDialogResult(dialogFragment: DialogFragment, dialogType: Int) {
        super.onDialogResult(dialogFragment, dialogType)
        // super runs first so the base activity's own dialog handling still happens before the
        // screen finishes.
        if (dialogType == 6) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The swipe spinner is re-synced from the view model's state each time the screen starts,
        // since onRefresh always clears it locally.
        binding.refreshLayout.isRefreshing = viewModel.state.isRefreshing
    }

    private fun dispatchLoadingState(it: FileListEvent.LoadingEvent) {
        screenLoadingAnimator.setLoading(it.loading)
        // The list is hidden while loading is true and shown again when it turns false.
        binding.rvItems.setVisibleIf(!it.loading)
    }

    private fun dispatchErrorState(it: FileListEvent.ShowErrorEvent) {
        // Errors also re-enable swipe, so the user can pull to retry after a failed refresh.
        binding.refreshLayout.isEnabled = true
        screenLoadingAnimator.hide()
        dataLoadingErrorHelper.showError(this)
    }

    private fun dispatchContentState(it: FileListEvent.ShowFolderEvent) {
        binding.refreshLayout.isEnabled = true
        screenLoadingAnimator.hide()

        // The whole tree and the selected folder id are handed to the adapter together. For
        // example, after opening a subfolder, the same tree arrives with that subfolder's id.
        filesAdapter.setFileTree(it.fileTree, it.selectedFolderId)

        binding.rvItems.setVisible()
    }

    companion object {
        /** The page's files, from a screen that knows the folder by its [title] only: the list opens at its root. */
        fun start(context: Context, pageId: String, isOwnerOfPage: Boolean, title: String?, folderId: String? = null) =
            start(context, pageId, possibleSlug = false, folderId = folderId)

        fun start(
            context: Context,
            pageId: String,
            possibleSlug: Boolean,
            folderId: String? = null
        ) {
            // The activity reads these three extras by key, so any new caller must use the same
            // keys. A null folderId is still written as an extra.
            val intent = Intent(context, FilesListActivity::class.java)
                .putExtra("id", pageId)
                .putExtra("folder_id", folderId)
                .putExtra("possible_slug", possibleSlug)
            context.startActivity(intent)
        }
    }
}

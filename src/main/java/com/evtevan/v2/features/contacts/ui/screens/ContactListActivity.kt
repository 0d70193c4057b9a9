/*
 * Shows a page's contacts as a folder tree in a RecyclerView, driven by the state flow of
 * PageContactsViewModel. The setup overrides create the binding, wire the swipe-refresh and
 * toolbar listeners, and attach a FolderAdapter that reports taps back to this activity. Collected
 * states switch between the loading animator, an error dialog and the built folder list.
 * Swipe-refresh and folder taps go back to the view model as ContactAction values, and start
 * builds the intent that opens the screen.
 */
package com.evtevan.v2.features.contacts.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import app.events2.EventListener
import app.events2.FolderAdapter
import app.contacts.ContactFolder
import app.contacts.ContactFolder.FolderEntry
import app.contacts.ContactFolder.FolderEntry.Leave as ContactEntry
import app.contacts.ContactFolder.FolderEntry.Parent as ParentFolderEntry
import contactstate.ContactAction
import app.contact.state.ContactViewState
import app.contact.state.ContactViewState.Loading
import app.contact.state.ContactViewState.ShowError
import app.contact.state.ContactViewState.ShowFolder
import app.contact.state.PageContactsViewModel
import app.ui.binding.ListScreenBinding2 as ListScreenBinding
import adapters.clearItems
import app.ui.ErrorAndLoadingHelper
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import app.ui2.TextHolder
import com.evtevan.cities.R

class ContactListActivity : CitiesBaseActivity(), EventListener, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var viewModelFactory: PageContactsViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var appNavigator: ImageLoader

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

    /**
     * Created lazily through SaveStateFactory, so viewModelFactory must already be injected when
     * viewModel is first read.
     */
    override val viewModel: PageContactsViewModel by viewModels(
        factoryProducer = { SaveStateFactory(viewModelFactory) },
    )

    lateinit var binding: ListScreenBinding
    private lateinit var contactLayoutManager: LinearLayoutManager
    private lateinit var contactAdapter: FolderAdapter

    /**
     * Stores the binding as a side effect because the other setup hooks read the lateinit binding,
     * which throws if they run before this.
     */
    override fun createContentView(): View = ListScreenBinding.inflate(layoutInflater).run {
        binding = this
        root
    }

    override fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.search_category_contacts)
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        contactLayoutManager = LinearLayoutManager(this)
        // Passing this as the listener routes adapter taps to onEventStarted and onEventFinished.
        contactAdapter = FolderAdapter().also { it.setListener(this) }
        binding.rvItems.apply {
            layoutManager = contactLayoutManager
            adapter = contactAdapter
        }
    }

    override fun initLoadingAnimator(savedInstanceState: Bundle?) {
        screenLoadingAnimator.initLoadingAnimation(binding.progressContainer)
    }

    /**
     * Disables further swipes until showContacts re-enables the layout. It hides the swipe spinner
     * because screenLoadingAnimator shows progress instead. It then clears and hides the old list
     * before asking the view model to reset.
     */
    override fun onRefresh() {
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
        contactAdapter.clearItems()
        binding.rvItems.visibility = View.INVISIBLE
        screenLoadingAnimator.reset()
        viewModel.onUserAction(ContactAction.Reset)
    }

    /**
     * A contact leaf opens its detail screen by slug. A parent entry asks the view model to open
     * that folder by its id.
     */
    override fun onEventStarted(node: FolderEntry) = when (node) {
        is ContactEntry -> ContactDetailFragment.start(this, viewModel.pageId, node.contact.slug, false)
        is ParentFolderEntry -> viewModel.onUserAction(ContactAction.OpenFolder(node.id))
    }

    override fun onStart() {
        super.onStart()
        // Keeps the swipe spinner off after the screen was stopped or recreated, since
        // screenLoadingAnimator shows the view model's loading state instead.
        binding.refreshLayout.isRefreshing = false
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and launched again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.actionFlow
                        .collect(collector)
                }
            }
        }
    }

    private val collector: suspend (ContactViewState) -> Unit = { state ->
        when (state) {
            is ShowFolder -> showContacts(state)
            is ShowError -> showError(state)
            is Loading -> showLoading(state)
        }
    }

    /**
     * For example, loading true runs the animator and hides the list, and loading false stops it
     * and shows the list.
     */
    private fun showLoading(loadingState: Loading) {
        screenLoadingAnimator.setLoading(loadingState.loading)
        binding.rvItems.setVisibleIf(!loadingState.loading)
    }

    private fun showError(error: ShowError) {
        // The animator is stopped first so it does not keep running behind the error dialog.
        screenLoadingAnimator.stopAnimation()
        dataLoadingErrorHelper.showManagerErrorDialog(this)
    }

    private fun showContacts(contactState: ShowFolder) {
        // Re-enables the swipe that onRefresh disabled.
        binding.refreshLayout.isEnabled = true
        screenLoadingAnimator.stopAnimation()
        // Rebuilds the adapter from the tree and the set of visible folders, and passes this
        // activity as the listener again.
        contactAdapter.buildItems(contactState.contactTree, contactState.visibleFolders, this)
        binding.rvItems.setVisible()
    }

    override fun onDialogResult(dialogFragment: DialogFragment, requestCode: Int) {
        super.onDialogResult(dialogFragment, requestCode)
        // A dialog result with request code 6 closes the screen. Any other code gets only the base
        // handling.
        if (requestCode == 6) {
            finish()
        }
    }

    override fun injectDependencies() = CitiesApplication.getInstance().appComponent.injectContactList(this)

    companion object {
        // Puts the page id, the folder id (null when omitted) and the slug flag under the keys
        // "id", "folder_id" and "possible_slug".
        fun start(
            context: Context,
            pageId: String,
            possibleSlug: Boolean,
            folderId: String? = null,
        ) {
            val intent = Intent(context, ContactListActivity::class.java)
            intent.putExtra("id", pageId)
            intent.putExtra("folder_id", folderId)
            intent.putExtra("possible_slug", possibleSlug)
            context.startActivity(intent)
        }
    }

    /**
     * Opens the given folder by its id, the same action as tapping a parent entry.
     */
    override fun onEventFinished(contactFolder: ContactFolder) {
        viewModel.onUserAction(ContactAction.OpenFolder(contactFolder.id))
    }

}

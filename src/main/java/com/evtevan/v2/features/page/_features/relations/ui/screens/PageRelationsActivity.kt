/*
 * Shows a scrolling list of relations in a toolbar screen, where each relation opens either a page
 * detail or a city detail screen when clicked. The view model drives the screen through two flows:
 * uiState only shows the loading animator while isLoading is set, and actionFlow events fill the
 * adapter, switch between the list and the empty view, and hide the animator. Scrolling near the
 * end of the list sends LoadMore to the view model. When that page arrives, PaginatedDataLoaded
 * clears the scroll listener's pending state.
 */
package com.evtevan.v2.features.page._features.relations.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import kotlin.text.trimIndent as f
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.page.ui.screens.start
import app.ui.binding.IconTextBinding
import app.ui.binding.ToolbarListBinding
import app.ui.ErrorAndLoadingHelper
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.images.loadResource
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import paging.EndlessScrollListener
import app.relations.list.RelationItemDecoration
import app.relations.list.RelationListAdapter
import relationlistener.RelationClickListener
import vhu.relations.PageInfo
import vhu.relations.PageType
import relations.PageRelationsAction
import app.cityrelations.PageRelationsUiState
import app.cityrelations.PageRelationsViewModel
import app.cityrelations.VhuState
import app.ui2.ScrollDirection
import timber.log.Timber
import app.injection2.SaveStateFactory
import app.ui2.TextHolder

class PageRelationsActivity : CitiesBaseActivity(), RelationClickListener {

    /**
     * Puts the page id under the "id" extra, which is the key extractPageId reads back.
     */
    companion object {
        fun start(context: Context, pageId: String) {
            val intent = Intent(context, PageRelationsActivity::class.java)
            intent.putExtra("id", pageId)
            context.startActivity(intent)
        }
    }

    /**
     * The injected factory is wrapped in SaveStateFactory, so viewModelFactory must be injected
     * before the view model is first accessed.
     */
    override val viewModel: PageRelationsViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    private var pageId: String? = null

    /**
     * The adapter is handed this activity, which implements RelationClickListener, so item clicks
     * come back to openRelation.
     */
    private val adapter = RelationListAdapter().also {
        it.setRelationState(this)
    }

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var infiniteScrollListener: EndlessScrollListener

    @Inject
    lateinit var viewModelFactory: PageRelationsViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var errorHandler: ErrorAndLoadingHelper

    lateinit var binding: ToolbarListBinding
    lateinit var emptyBinding: IconTextBinding

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectPageRelations(this)
    }

    override fun createContentView(): View {
        binding = ToolbarListBinding.inflate(layoutInflater)
        emptyBinding = IconTextBinding.bind(binding.flEmptyView)
        return binding.root
    }

    /**
     * Returns true even when the "id" key is missing, in which case pageId stays null.
     */
    override fun extractPageId(bundle: Bundle?): Boolean {
        pageId = bundle?.getString("id")
        return true
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.page_tab_relations)
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)

        binding.rvItems.run {
            addItemDecoration(RelationItemDecoration(this@PageRelationsActivity))
            setLayoutManager(this@PageRelationsActivity.layoutManager)
            setAdapter(this@PageRelationsActivity.adapter)
        }

        // The scroll direction is ignored, and every load-more trigger sends the same LoadMore
        // action. visibleThreshold 10 asks for more once the listener sees 10 or fewer items left
        // past the visible ones.
        infiniteScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onUserAction(PageRelationsAction.LoadMore)
            }
        }.apply {
            visibleThreshold = 10
        }
        binding.rvItems.addOnScrollListener(infiniteScrollListener)
    }

    override fun setupEmptyState(savedInstanceState: Bundle?) {
        screenLoadingAnimator.setup(binding.root)
        emptyBinding.titleText.setText(R.string.no_relations)
        emptyBinding.iconView.loadResource(R.drawable.ic_empty_relation)
    }

    /**
     * A relation's url is passed as the id of the screen it opens: a pageId for PAGE and a cityId
     * for CITY.
     */
    override fun openRelation(relationType: PageType, relation: PageInfo) {
        when (relationType) {
            PageType.PAGE -> PageDetailActivityV2.start(
                this,
                pageId = relation.url,
                checkFullyFollowed = false
            )

            PageType.CITY -> CityDetailActivity.launch(this, cityId = relation.url)
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // The state flow only emits while the activity is at least STARTED.
            // distinctUntilChanged drops a state that equals the one before it, so a repeated
            // identical state is neither logged nor acted on again.
            launch {
                viewModel.uiState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .wrapWithRestoreFlow(this@PageRelationsActivity)
                    .collect(stateCollector)
            }

            // The event collector is cancelled when the activity drops below STARTED and restarted
            // each time it returns. Events are therefore handled only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.actionFlow.collect(eventCollector)
                }
            }
        }
    }

    /**
     * The base handling runs first, and a result code of 6 then closes this screen.
     */
    override fun onDialogResult(dialogFragment: DialogFragment, resultCode: Int) {
        super.onDialogResult(dialogFragment, resultCode)
        if (resultCode == 6) finish()
    }

    private val stateCollector: FlowCollector<PageRelationsUiState> =
        FlowCollector {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $it
        """.f()
            )

            // States only ever show the animator. Hiding it is left to the InitialDataLoaded and
            // PaginatedDataLoaded events.
            if (it.isLoading) {
                screenLoadingAnimator.show()
            }
        }

    private val eventCollector: FlowCollector<VhuState> = FlowCollector {
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${it::class.simpleNameOf} $it
        """.f()
        )
        // The three VhuState cases handled here each map to one screen update.
        when (it) {
            is VhuState.InitialDataLoaded -> showItems(it)
            is VhuState.Loading -> hideLoading(it)
            is VhuState.PaginatedDataLoaded -> appendItems(it)
        }
    }

    private fun showItems(event: VhuState.InitialDataLoaded) {
        screenLoadingAnimator.hide()

        // These two calls make the list and the empty view mutually exclusive. An empty vhus list
        // shows only the empty view with the no-relations text.
        binding.rvItems.setVisibleIf(event.vhus.isNotEmpty())
        binding.flEmptyView.setVisibleIf(event.vhus.isEmpty())

        adapter.addRelations(event.vhus)
    }

    private fun hideLoading(event: VhuState.Loading) {
        // Despite the method's name, a Loading event shows the animator rather than hiding it.
        screenLoadingAnimator.show()
    }

    private fun appendItems(event: VhuState.PaginatedDataLoaded) {
        screenLoadingAnimator.hide()
        // Marks the current page request as done on the scroll listener before the list is
        // updated.
        infiniteScrollListener.onLoadFinished()
        // A null vhus leaves the adapter's list unchanged. A non-null one goes to replaceRelations
        // instead of addRelations.
        event.vhus?.let {
            adapter.replaceRelations(it)
        }
    }
}

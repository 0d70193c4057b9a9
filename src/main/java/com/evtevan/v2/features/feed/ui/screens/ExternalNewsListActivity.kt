/*
 * Shows a scrolling list of external news items for one city, either local or regional, depending
 * on the type extra. User actions go to NewsListViewModel as LoadEvent values: swipe-to-refresh
 * sends Reload and the endless scroll listener sends LoadMore. Results come back through two
 * flows, a state flow and an event flow, and each has its own collector. Both the state path and
 * the NewsLoaded event end in setNewsItems, which appends items, stops the loading animation and
 * updates the scroll listener's item count. Report callbacks pass the selected news to
 * ExternalNewsNavigator.
 */
package com.evtevan.v2.features.feed.ui.screens

import kotlinx.coroutines.flow.distinctUntilChanged

import com.evtevan.cities.R

import app.feed2.MessageSection
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import loading.AnimatorBuilder
import loading.ScreenLoadingAnimator
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import app.ui2.ScrollDirection
import app.ui2.TextHolder
import app.content.ExternalNews
import contracts.ReportingView
import app.ui.binding.RecyclerScreenBinding
import app.decoration2.LinearSpacingDecoration
import dialogs.DialogResultCallback
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.simpleNameOf
import graphics.utils.dpToPx
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.album.mapper.ItemDataMapper
import feed.model.Locality
import feed.model.ExternalNewsItem
import app.navigation2.ExternalNewsNavigator
import paging.EndlessScrollListener
import timber.log.Timber
import app.ui.ErrorAndLoadingHelper
import ui.disableItemAnimator
import app.event.ExternalNewsListUiState2 as ExternalNewsListUiState
import app.event.LoadEvent
import viewmodel.NewsListEvent
import app.event.NewsListViewModel

class ExternalNewsListActivity : CitiesBaseActivity(), ReportingView, DialogResultCallback {
    companion object Launcher {
        /**
         * Puts the city id under "entity_id" and the Locality under "type", then starts this
         * activity.
         */
        fun launch(context: Context, cityId: String, type: Locality) {
            val intent = Intent(context, ExternalNewsListActivity::class.java)
            intent.putExtra("entity_id", cityId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: NewsListViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var uiHelper: ImageLoader

    @Inject
    lateinit var styleHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var dataStore: ItemDataMapper

    @Inject
    lateinit var externalNewsInteractor: ExternalNewsNavigator

    private lateinit var binding: RecyclerScreenBinding

    /**
     * Created lazily through SaveStateFactory, so viewModelFactory must already be injected when
     * viewModel is first read.
     */
    override val viewModel: NewsListViewModel by viewModels { SaveStateFactory(viewModelFactory) }
    /**
     * The activity is registered as the adapter's item listener, so item actions reach this
     * activity's callback methods.
     */
    private val adapter = MessageSection().apply {
        setItemListener(this@ExternalNewsListActivity)
    }

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    private val stateCollector = FlowCollector<ExternalNewsListUiState> { state ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )

        // While loading, only the animation starts. Otherwise the state's items are appended.
        // Since setNewsItems appends, the distinctUntilChanged upstream stops two equal states in
        // a row from appending the same items twice.
        if (state.loading) {
            screenLoadingAnimator.startLoading()
        } else {
            setNewsItems(state.externalNews)
        }
    }

    private val eventCollector = FlowCollector<NewsListEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent()
        )
        when (event) {
            is NewsListEvent.NewsLoaded -> onNewsLoaded(event)
            is NewsListEvent.NewsReplaced -> {
                // Unlike NewsLoaded, this swaps out the whole adapter content instead of appending
                // to it.
                adapter.replaceAll(event.items)
                scrollListener.setLoadingEnabled(false)
            }
            is NewsListEvent.LoadingChanged -> {
                // Clears the refresh spinner and disables the swipe gesture; onNewsLoaded turns
                // the gesture back on. When loading starts, the list is hidden until setNewsItems
                // shows it again.
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.isEnabled = false
                if (event.loading) {
                    binding.rvItems.setInvisible()
                    screenLoadingAnimator.startLoading()
                } else {
                    screenLoadingAnimator.stopLoading()
                }
            }
        }
    }

    override fun createContentView(): View {
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        binding.root.setBackgroundColor(themeColors().backgroundColor)
        return binding.root
    }

    override fun setupListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    override fun setupViews(bundle: Bundle?) {
        layoutManager = LinearLayoutManager(this)
        val recyclerView = binding.rvItems
        val spacing = LinearSpacingDecoration(
            intArrayOf(16.dpToPx, 0, 0, 0),
            false,
            false
        )
        recyclerView.addItemDecoration(spacing)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        recyclerView.disableItemAnimator()

        // Every load-more callback sends the same LoadMore action, whatever the scroll direction.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onUserAction(LoadEvent.LoadMore.instance)
            }
        }
        binding.rvItems.addOnScrollListener(scrollListener)
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectExternalNewsList(this)
    }

    override fun setupContent(bundle: Bundle?) {
        // Attached to contentFrame so that the startLoading and stopLoading calls from the
        // collectors act on this screen's content.
        screenLoadingAnimator.attach(
            binding.contentFrame,
            AnimatorBuilder.Builder()
                .setDuration(49)
                .setPadding(intArrayOf(32.dpToPx, 0, 0, 0))
                .build()
        )

        // Used as an expression, so it must cover every Locality value and has one title for each
        // of LOCAL and REGIONAL.
        val title = when (viewModel.type) {
            Locality.LOCAL -> TextHolder(R.string.title_activity_news_locality)
            Locality.REGIONAL -> TextHolder(R.string.title_activity_news_region)
        }

        binding.toolbar.title = title
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Launched as a child coroutine because repeatOnLifecycle below suspends the outer
            // coroutine until the lifecycle is destroyed. Collection is limited to the STARTED
            // state.
            launch {
                viewModel.stateView
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@ExternalNewsListActivity)
                    .collect(stateCollector)
            }

            // Starts event collection each time the activity reaches STARTED and cancels it when
            // the activity drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect(eventCollector)
                }
            }
        }
    }

    // #################### DIALOG RESULT ####################

    override fun showReportTitle(cityId: String) {

    }

    override fun showReportMessage(cityId: String) {

    }

    /**
     * Passes the arguments unchanged to the navigator, which opens the duplicate external news
     * screen.
     */
    override fun showReportDetails(simpleName: String?, externalNewsId: String, externalNewsType: Locality) {
        externalNewsInteractor.openDuplicateExternalNews(
            this,
            simpleName,
            externalNewsId,
            externalNewsType
        )
    }

    override fun showReportError(externalNews: ExternalNews) {
        externalNewsInteractor.openExternalNewsLink(this, externalNews)
    }

    // #################### SWIPE TO REFRESH ####################

    private fun onRefreshRequested() {
        // Resets the paging listener before asking for a Reload, so the load-more tracking starts
        // over with the fresh data.
        scrollListener.reset()
        viewModel.onUserAction(LoadEvent.Reload.instance)
    }

    // #################### ADAPTER RESPONSE ####################

    private fun onNewsLoaded(event: NewsListEvent.NewsLoaded) {
        // Enables the swipe gesture again after LoadingChanged disabled it.
        binding.refreshLayout.isEnabled = true
        setNewsItems(event.items)
    }

    private fun setNewsItems(list: List<ExternalNewsItem>) {
        screenLoadingAnimator.stopLoading()
        adapter.appendAll(list)
        // Empty placeholder items are not counted as loaded items
        val child = adapter.countItemsWithLayout(R.layout.layout_item_empty)
        // Only real items are counted. For example, 20 adapter items with one empty placeholder
        // give a count of 19.
        scrollListener.setVisibleItemCount((adapter.getItemCount()) - child)
        scrollListener.setLoadingEnabled(false)
        binding.rvItems.setVisible()
    }
}

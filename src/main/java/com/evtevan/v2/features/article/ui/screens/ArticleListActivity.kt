/*
 * Shows a list of articles under a toolbar, fed by a view model that emits loading, content and
 * error events. The base activity calls the overridden hooks to inject dependencies, inflate the
 * layout, set up the toolbar and recycler, attach the loading animator and start collecting
 * events. Scrolling near the end sends a next-page action to the view model, and each event that
 * comes back toggles the loading animator and hands items to the adapter. The activity is also the
 * adapter's presenter, so opening an item goes through openArticle to the detail screen.
 */
package com.evtevan.v2.features.article.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.viewmodel.ArticleListViewModel
import app.article3.ArticleListFragment
import app.decoration2.LinearSpacingDecoration
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import base.BaseActivity
import app.ui.binding.RecyclerToolbarBinding
import app.ui2.ScrollDirection
import com.evtevan.cities.CitiesApplication
import graphics.utils.dpToPx
import kotlinx.coroutines.flow.FlowCollector
import app.presentation.ArticleListPresenter
import kotlinx.coroutines.launch
import event.ArticleListEvent
import paging.EndlessScrollListener
import app.article.action.ArticleListAction
import timber.log.Timber
import loading.ScreenLoadingAnimator
import app.ui2.TextHolder
import com.evtevan.cities.R

class ArticleListActivity :
    BaseActivity(),
    ArticleListPresenter {

    /**
     * Filled by injectDependencies and read only when viewModelLazy is first resolved, so
     * getViewModel must not run before injection.
     */
    lateinit var factory: ArticleListViewModel.Factory
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var binding: RecyclerToolbarBinding

    override fun injectDependencies() =
        CitiesApplication.getInstance().getAppComponent().injectArticleList(this)

    override fun createView(): View {
        binding = RecyclerToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(listener = this)
        binding.toolbar.title = TextHolder(R.string.search_category_articles)
    }

    /**
     * Inside run, a bare layoutManager would mean the RecyclerView's own property, which is why
     * the field is assigned here and referenced with an explicit this@ qualifier below.
     */
    override fun setupRecycler(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)

        binding.recycler.run {
            addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(
                        16.dpToPx(),
                        16.dpToPx(),
                        0,
                        16.dpToPx()
                    ),
                    false,
                    false
                )
            )

            layoutManager = this@ArticleListActivity.layoutManager
            adapter = this@ArticleListActivity.adapter
        }

        // Built after layoutManager is assigned because it is given that same instance; every
        // onLoadMore call sends LoadNextPage whatever the direction.
        scrollListener = object : EndlessScrollListener(
            layoutManager
        ) {
            override fun onLoadMore(direction: ScrollDirection) {
                getViewModel().onUserAction(
                    action = ArticleListAction.LoadNextPage
                )
            }
        }

        binding.recycler.addOnScrollListener(scrollListener)
    }

    override fun initLoadingAnimator(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(parentView = binding.root)
    }

    override fun startCollectingEvents() {
        lifecycleScope.launch {
            // The inner launch is cancelled when the activity drops below STARTED and started
            // again on return, so no events are handled while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { getViewModel().getActionsFlow().collect(eventCollector) }
            }
        }
    }

    override fun getViewModel(): ArticleListViewModel {
        return viewModelLazy.value
    }

    /**
     * The factory producer runs only on the first read of value, at which point the injected
     * factory must already be set.
     */
    private val viewModelLazy: Lazy<ArticleListViewModel> = viewModels(
        factoryProducer = { createViewModelFactory() }
    )

    /**
     * Logs each event before dispatching it. The when is an expression with no else branch, so a
     * new ArticleListEvent subtype needs a branch here before the code compiles.
     */
    private val eventCollector = object : FlowCollector<ArticleListEvent> {
        override suspend fun emit(value: ArticleListEvent) {
            Timber.d(
                """
        ----------------------------------------
        EVENT
        ${simpleNameOf(value::class)} $value
        """.trimIndent()
            )

            return when (value) {
                is ArticleListEvent.Loading -> showLoading(value)
                is ArticleListEvent.Content -> showContent(value)
                is ArticleListEvent.Error -> showError(value)
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = SaveStateFactory(
        factory = factory
    )

    private fun showLoading(value: ArticleListEvent.Loading) {
        setLoading(loading = true)
    }

    private fun showContent(value: ArticleListEvent.Content) {
        setLoading(loading = false)
        adapter.submitItems(data = value.items)
    }

    /**
     * Unlike the loading case, the error path still submits the event's items, passing null as the
     * state.
     */
    private fun showError(value: ArticleListEvent.Error) {
        setLoading(loading = false)
        adapter.submitItemsWithState(data = value.items, state = null)
    }

    private fun setLoading(loading: Boolean) {
        when (loading) {
            true -> screenLoadingAnimator.show()
            false -> screenLoadingAnimator.hide()
        }
    }

    // Adapter for the article list
    private val adapter = ArticleListFragment()

    /**
     * Property initializers and init blocks run in textual order, so this block must stay below
     * the adapter declaration. It runs during construction, before setupRecycler reads the
     * adapter.
     */
    init {
        adapter.setPresenter(presenter = this)
    }

    override fun openArticle(articleId: String) {
        ArticleDetailActivity.start(this, articleId)
    }

    override fun hasIdArgument(savedInstanceState: Bundle?): Boolean {
        // The bundle is the launch extras, as CitiesBaseActivity.onCreate hands them over. The "id"
        // key matches the extra that launch writes.
        return savedInstanceState?.getString("id") != null
    }

    companion object {

        /**
         * Writes pageId under "id", the key hasIdArgument looks for, so a screen started this way
         * has that argument.
         */
        fun launch(context: Context, pageId: String) {
            val intent = Intent(context, ArticleListActivity::class.java)

            intent.putExtra("id", pageId)
            context.startActivity(intent)
        }
    }
}

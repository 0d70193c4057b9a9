package com.evtevan.v2.features.article.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.viewmodel.ArticleDetailViewModel
import app.article3.ArticleFragment
import app.feed.ArticleState
import app.feed.PostEffect
import app.feed.ShareAction
import app.injection2.SaveStateFactory
import app.share.BasePostCreationActivity
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.ToolbarRecyclerBinding
import app.ui2.toTextHolder
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import mapper.StateMapper

/**
 * Shows one article: its header, its files and its rendered content.
 */
class ArticleDetailActivity : BasePostCreationActivity() {

    @Inject
    internal lateinit var viewModelFactory: ArticleDetailViewModel.Factory

    @Inject
    override lateinit var shareableMapper: StateMapper

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var errorAndLoadingHelper: ErrorAndLoadingHelper

    private val articleViewModel: ArticleDetailViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    private lateinit var binding: ToolbarRecyclerBinding

    private val adapter = ArticleFragment()

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectArticleDetail(this)
    }

    override fun readArguments(arguments: Bundle?): Boolean = arguments?.getString("id") != null

    override fun createContentView(): View {
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.refreshLayout.isEnabled = false
    }

    override fun initLoadingAnimator(savedInstanceState: Bundle?) {
        screenLoadingAnimator.start()
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                articleViewModel.actions.collect(effectCollector)
            }
        }
    }

    private val effectCollector = FlowCollector<ArticleState> { effect ->
        when (effect) {
            is ArticleState.ArticleLoaded -> {
                screenLoadingAnimator.stop()
                binding.toolbar.title = effect.article.title.toTextHolder()
                adapter.bindArticle(effect.article, null)
            }
            is ArticleState.Error -> {
                screenLoadingAnimator.stop()
                errorAndLoadingHelper.showManagerErrorDialog(supportFragmentManager)
            }
            is PostEffect -> when (effect) {
                is PostEffect.PublishEffect.PostCreatedEffect -> handleCaller(this)
                is PostEffect.PublishEffect.Publishing -> Unit
                is PostEffect.PublishEffect.PublishToCitiesEffect -> openPostCreation(this, false, effect.pageId, effect.postId)
            }
            is ShareAction -> dispatchEvent(effect)
        }
    }

    override fun onPostCreated(pageId: String, postId: String) {
        articleViewModel.handleUserAction(app.feed.PostEvent.PostCreated(pageId, postId))
    }

    companion object {
        fun start(context: Context, articleId: String) {
            context.startActivity(Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("id", articleId)
            })
        }
    }
}

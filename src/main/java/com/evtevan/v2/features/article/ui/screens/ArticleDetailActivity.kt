/*
 * Loads one article through ArticleDetailViewModel and renders it as adapter rows built by an
 * ArticleFragment. The id comes from the "id" extra in readArguments. User actions (share, pick a
 * page, link a resource) become view-model actions, and the view model's states and effects come
 * back through effectCollector while the screen is started. The loaded article is kept so that a
 * tap on the page can open the page's screen.
 */
package com.evtevan.v2.features.article.ui.screens

import android.content.Context
import android.content.Intent
import adapters.ItemAdapter
import adapters.setItems
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.viewmodel.ArticleDetailViewModel
import app.article3.ArticleFragment
import app.feed.ArticleState
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.ShareAction
import app.files.File2
import app.injection2.SaveStateFactory
import app.media.Shareable
import app.share.BasePostCreationActivity
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher
import app.ui.binding.ToolbarRecyclerBinding
import app.ui2.toTextHolder
import article.Article
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import feed.post.LinkListener
import feed.post.NavigationListener
import graphics.utils.dpToPx
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.FeedListener
import listeners.FeedListenerProvider
import loading.ScreenLoadingAnimator
import mapper.StateMapper

/**
 * Shows one article: its header, its files and its rendered content. A file row opens the file, the page's image or
 * name opens the page, and the share button shares the article (or, for a page's admin, posts it on a page).
 */
class ArticleDetailActivity : BasePostCreationActivity(), FeedListener, NavigationListener, LinkListener {

    /**
     * This is filled by injectDependencies. The viewModels delegate reads it lazily, on first
     * access to articleViewModel, so injection must happen before that.
     */
    @Inject
    internal lateinit var viewModelFactory: ArticleDetailViewModel.Factory

    @Inject
    override lateinit var shareableMapper: StateMapper

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var errorAndLoadingHelper: ErrorAndLoadingHelper

    /**
     * SaveStateFactory wraps the injected factory, so the view model is created from it once and
     * kept across configuration changes.
     */
    private val articleViewModel: ArticleDetailViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    private lateinit var binding: ToolbarRecyclerBinding

    /** Builds the article's rows: its header, one row per file, then its content. */
    private val articleRows = ArticleFragment()

    /** Shows the rows; they take their click listener, this screen, from it. */
    private val adapter = object : ItemAdapter(), FeedListenerProvider {
        // The adapter's rows send their clicks to this activity, for example onFileClick and
        // onLinkClick.
        override val listener: FeedListener = this@ArticleDetailActivity
    }

    /**
     * This is set only by readArguments. The share button reads it, so it must be set before the
     * user can click.
     */
    private lateinit var articleId: String

    /** The article shown, once loaded. */
    private var article: Article? = null

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectArticleDetail(this)
    }

    /**
     * The method returns false when the arguments are missing or have no "id" string, and true
     * otherwise.
     */
    override fun readArguments(arguments: Bundle?): Boolean {
        // The id is stored only on success. When the Elvis branch returns early, articleId stays
        // unset.
        articleId = arguments?.getString("id") ?: return false
        return true
    }

    /**
     * The binding is created here and kept for setupRecyclerView and the effect collector. Both
     * read it, so this must run first.
     */
    override fun createContentView(): View {
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        binding.toolbar.setToolbarListener(this)
        // The share button sits at the toolbar's end, as on the album screen.
        val share = ImageView(this).apply {
            // A fixed id lets ConstraintLayout keep track of the button among the root's children.
            id = R.id.share_button
            setImageResource(R.drawable.ic_share_event)
            contentDescription = getString(R.string.event_share)
            setOnClickListener { onShareClicked(it) }
        }
        // The button is a 48×48 dp square. Its top is aligned with the toolbar's top and its end
        // with the parent's end.
        binding.root.addView(share, ConstraintLayout.LayoutParams(48.dpToPx(), 48.dpToPx()).apply {
            topToTop = binding.toolbar.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        return binding.root
    }

    private fun onShareClicked(anchor: View) {
        // The view model gets the tapped view as the popup's anchor and the article by id, not the
        // loaded article object. This means sharing works even before the content arrives.
        articleViewModel.handleUserAction(OpenSharePopUp(anchor, Shareable.Article(articleId)))
    }

    override fun onNavigate(shareable: Shareable) {
        // The page-selection popup is opened for the given shareable, which is how a page admin
        // posts it on a page.
        articleViewModel.handleUserAction(OpenPageSelectionPopUp(shareable))
    }

    override fun onLink(shareable: Shareable, key: String) {
        // The key and the shareable are passed on so a new post can be created around the
        // resource.
        articleViewModel.handleUserAction(OpenCreateResourcePost(key, shareable))
    }

    override fun onFileClick(file: Any) {
        // The row must hand over a File2. Any other type makes this cast throw ClassCastException.
        IntentLauncher.openFile(this, file as File2)
    }

    /** The article's page (its image or name in the header) opens. */
    override fun onLinkClick(author: Any) {
        // This does nothing until ArticleLoaded has stored the article, and also when the article
        // has no page or page id. The author argument is ignored.
        article?.page?.id?.let { PageDetailActivityV2.start(this, it) }
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Pull-to-refresh is switched off because this screen does not reload.
        binding.refreshLayout.isEnabled = false
    }

    override fun initLoadingAnimator(savedInstanceState: Bundle?) {
        // The animator keeps running until the collector sees ArticleLoaded or Error.
        screenLoadingAnimator.start()
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and started again on the next start, so no UI is touched while the screen is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                articleViewModel.actions.collect(effectCollector)
            }
        }
    }

    /**
     * This handles every kind of state the view model emits. Each terminal state stops the loading
     * animation before it changes the UI.
     */
    private val effectCollector = FlowCollector<ArticleState> { effect ->
        when (effect) {
            is ArticleState.ArticleLoaded -> {
                screenLoadingAnimator.stop()
                // The article is stored before the rows are built, so that onLinkClick can find
                // the page as soon as the rows can be tapped.
                article = effect.article
                binding.toolbar.title = effect.article.title.toTextHolder()
                articleRows.bindArticle(effect.article, null)
                // The adapter gets the full row list the fragment holds after binding: the header,
                // one row per file, then the content.
                adapter.setItems(articleRows.currentItems)
            }
            is ArticleState.Error -> {
                screenLoadingAnimator.stop()
                // The error dialog is shown through the activity's support fragment manager. No
                // retry happens here.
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

    /**
     * The ids of the post that was just created are passed back to the view model as a PostCreated
     * event.
     */
    override fun onPostCreated(pageId: String, postId: String) {
        articleViewModel.handleUserAction(app.feed.PostEvent.PostCreated(pageId, postId))
    }

    companion object {
        /**
         * The article id is put under the same "id" key that readArguments reads. A caller that
         * skips this method must use that key itself.
         */
        fun start(context: Context, articleId: String) {
            context.startActivity(Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("id", articleId)
            })
        }
    }
}

/*
 * Shows the photos of one page album in a two-column staggered grid, with an empty-state view when
 * the album has no photos. Injected helpers and the PageViewModel come together here. The view
 * model's UI state and its one-off ContentState actions are collected while the screen is started,
 * and both paths end in displayItems or in loading, error and post-publishing handling. User input
 * from the toolbar share button, grid listener callbacks and dialog results is turned into events
 * passed to viewModel.handleUserAction. Tapping an image opens ImageDetailActivity with the domain
 * list of every photo in the current state.
 */
package com.evtevan.v2.features.page._features.photos.ui.screens

import app.gallery.GridItemDecoration
import app.gallery.PhotoAlbumAdapter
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import loading.ScreenLoadingAnimator
import app.share.BasePostCreationActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity
import app.ui.binding.IconTextBinding
import app.ui.binding.ToolbarListBinding
import app.either.Either
import app.either.getListOrEmpty
import app.ui.ErrorAndLoadingHelper
import app.feed.ContentState
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.PostEvents
import app.feed.ShareAction
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.pagepost.ui.wrapWithRestoreFlow
import app.ui.images.loadResource
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import listeners.PhotoAlbumListener
import app.album.mapper.ItemDataMapper as ImageMapper
import app.image.Album as ImageAlbum
import app.mapping3.toDomainList
import app.image.ImageV2
import app.image.Photo
import resources.ResourceProvider
import app.media.Shareable
import mapper.StateMapper as ShareableMapper
import timber.log.Timber
import app.gallery.albums.PageViewModel
import app.gallery.albums.PhotoAlbumUiState

class PhotoAlbumActivity : BasePostCreationActivity(), PhotoAlbumListener {

    private lateinit var pageId: String

    private lateinit var albumId: String

    lateinit var binding: ToolbarListBinding

    lateinit var emptyBinding: IconTextBinding

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var imageMapper: ImageMapper

    @Inject
    lateinit var viewModelFactory: PageViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

    @Inject
    override lateinit var shareableMapper: ShareableMapper

    val ownerKey: Any = this

    /**
     * The factory lambda reads the lateinit viewModelFactory, so the first access to viewModel
     * must come after injectDependencies has run, or it throws
     * UninitializedPropertyAccessException.
     */
    override val viewModel: PageViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    private val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    /**
     * Built once per activity instance with this activity as its listener. displayItems fills it
     * through addAlbumSection.
     */
    private val adapter = PhotoAlbumAdapter().apply {
        setListener(this@PhotoAlbumActivity)
    }

    /**
     * The base handling always runs first. Only request code 6 also closes the screen, and every
     * other code is left to the superclass.
     */
    override fun onDialogResult(dialogFragment: DialogFragment, requestCode: Int) {
        super.onDialogResult(dialogFragment, requestCode)
        if (requestCode == 6) {
            finish()
        }
    }

    override fun onPostClick(pageId: String, postId: String) {
        viewModel.handleUserAction(
            PostEvents.PostCreatedEvent(pageId, postId)
        )
    }

    /**
     * Uses PhotoAlbumListener's default implementation rather than the one inherited from the base
     * activity. onLink below does the same.
     */
    override fun onNavigate(shareable: Shareable) = super<PhotoAlbumListener>.onNavigate(shareable)

    override fun onLink(shareable: Shareable, key: String) = super<PhotoAlbumListener>.onLink(shareable, key)

    override fun onShareRequested(shareable: Shareable, pageId: String) {
        viewModel.handleUserAction(OpenCreateResourcePost(pageId, shareable))
    }

    override fun onShareableClicked(shareable: Shareable) {
        viewModel.handleUserAction(OpenPageSelectionPopUp(shareable))
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectPhotoAlbum(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        emptyBinding.title.setText(R.string.no_content)
        emptyBinding.icon.loadResource(R.drawable.image_empty)
        screenLoadingAnimator.attach(binding.root)
    }

    override fun setupRecycler(savedInstanceState: Bundle?) {
        with(binding.rvItems) {
            layoutManager = this@PhotoAlbumActivity.layoutManager
            addItemDecoration(GridItemDecoration())
            adapter = this@PhotoAlbumActivity.adapter
        }
    }

    /**
     * The other setup methods read binding and emptyBinding, so they rely on this assignment
     * happening first. The empty-state binding wraps flEmptyView inside the same inflated layout.
     */
    override fun createView(): View {
        binding = ToolbarListBinding.inflate(layoutInflater)
        emptyBinding = IconTextBinding.bind(binding.flEmptyView)
        return binding.root
    }

    /**
     * repeatOnLifecycle cancels both child collectors when the activity drops below STARTED and
     * relaunches them on the next start, so state and actions are only handled while visible.
     * distinctUntilChanged drops a state equal to the previous one, so re-emitting it does not
     * redraw.
     */
    override fun observeEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
                        .wrapWithRestoreFlow(this@PhotoAlbumActivity)
                        .collect(stateCollector)
                }
                launch {
                    viewModel.actions.collect(eventCollector)
                }
            }
        }
    }

    private val stateCollector: FlowCollector<PhotoAlbumUiState> = FlowCollector { state ->
        Timber.d(
            """
        ----------------------------------------
        STATE CHANGE
        ${state}
        """.trimIndent()
        )
        screenLoadingAnimator.setLoading(state.isLoading)
        // The loading flag is applied on every state, but items are drawn only once both parts
        // exist. For example, a state with album set and photos still null only updates the
        // loading animator.
        if (state.album == null || state.photos == null) return@FlowCollector
        displayItems(state.album, state.photos)
    }

    private val eventCollector: FlowCollector<ContentState> = FlowCollector { event ->
        Timber.d(
            """
        ----------------------------------------
        EVENT
        ${simpleNameOf(event::class)} $event
        """.trimIndent()
        )
        // Only the two PostEffect cases shown are handled, and any other PostEffect is ignored.
        // ShareAction events go to dispatchEvent.
        when (event) {
            is ContentState.LoadingContent -> showLoading(event)
            is ContentState.ShowContent -> showLoadedItems(event)
            is ContentState.ShowError -> showError(event)
            is PostEffect -> when (event) {
                is PostEffect.PublishEffect.PostCreatedEffect ->
                    onSuccess(this@PhotoAlbumActivity)

                is PostEffect.PublishEffect.PublishToCitiesEffect ->
                    onConfirm(
                        this, cancelable = false,
                        pageId = event.pageId, postId = event.postId
                    )

                else -> {}
            }

            is ShareAction -> dispatchEvent(event)
        }
    }

    /**
     * Inside the run blocks, this is the list being built. First it holds all photos' images from
     * the current state, or none if photos is null, and then their domain mapping through
     * getListOrEmpty. The detail screen opens only when the clicked image maps to Either.Right,
     * and any other result leaves the tap with no effect.
     */
    override fun onImageClicked(image: ImageV2) {
        viewModel.currentState.photos.orEmpty()
            .map(Photo::image)
            .run {
                imageMapper.toDomainList(this)
            }
            .run { getListOrEmpty(this) }
            .run {
                when (
                    val imageDataResult = imageMapper.toDomain(image)
                ) {
                    is Either.Right ->
                        ImageDetailActivity.start(this@PhotoAlbumActivity, this, imageDataResult.value)

                    else -> Unit
                }
            }
    }

    private fun showLoading(event: ContentState.LoadingContent) {
        screenLoadingAnimator.setLoading(true)
    }

    private fun showLoadedItems(event: ContentState.ShowContent) {
        screenLoadingAnimator.setLoading(false)
        displayItems(event.album, event.photos)
    }

    private fun showError(event: ContentState.ShowError) {
        screenLoadingAnimator.setLoading(false)
        dataLoadingErrorHelper.showManagerErrorDialog(this)
    }

    override fun bindListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.ivShare.setOnClickListener { shareAlbum() }
        binding.ivShare.setVisible()
    }

    private fun shareAlbum() {
        viewModel.handleUserAction(
            OpenSharePopUp(binding.ivShare, Shareable.Album(albumId, pageId))
        )
    }

    /**
     * Both the state collector and ShowContent events arrive here. An empty photo list shows the
     * empty view and hides the grid, and a non-empty one adds a section titled with the album
     * name.
     */
    private fun displayItems(album: ImageAlbum, photos: List<Photo>) {
        screenLoadingAnimator.setLoading(false)
        if (photos.isEmpty()) {
            binding.flEmptyView.setVisible()
            binding.rvItems.setGone()
        } else {
            adapter.addAlbumSection(album.name, photos)
            binding.flEmptyView.setGone()
            binding.rvItems.setVisible()
        }
    }

    /**
     * Both ids must be present in the bundle. A null bundle or either key missing returns false
     * before albumId is assigned.
     */
    override fun readArguments(savedInstanceState: Bundle?): Boolean {
        pageId = savedInstanceState?.getString(PAGE_ID) ?: return false
        albumId = savedInstanceState.getString(ALBUM_ID) ?: return false
        return true
    }

    companion object {
        /** The companion under the name the shortcut launcher calls it by. */
        val launcher get() = this


        private const val PAGE_ID = "page_id"
        private const val ALBUM_ID = "id"
        private const val POSSIBLE_SLUG = "possible_slug"

        /**
         * Puts pageId, albumId and possibleSlug into the intent under the companion's keys, with
         * the album id stored under "id".
         */
        fun start(
            context: Context,
            pageId: String,
            albumId: String,
            possibleSlug: Boolean
        ) {
            val intent = Intent(context, PhotoAlbumActivity::class.java)
            intent.putExtra(PAGE_ID, pageId)
            intent.putExtra(ALBUM_ID, albumId)
            intent.putExtra(POSSIBLE_SLUG, possibleSlug)
            context.startActivity(intent)
        }
    }
}

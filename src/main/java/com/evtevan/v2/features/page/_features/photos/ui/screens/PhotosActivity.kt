/*
 * Shows a page's albums and photos in a two-column staggered grid, and loads more photos as the
 * user scrolls. State from the GalleryViewModel decides whether the loader, the grid or the empty
 * view is shown, and one-off effects handle loading, paged data, full content and errors. The view
 * setup callbacks must create the bindings, the scroll listener and the loader before any state
 * arrives. Taps on grid items open the image viewer or an album screen.
 */
package com.evtevan.v2.features.page._features.photos.ui.screens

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
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity
import app.ui.binding.IconTextBinding
import app.ui.binding.ToolbarListBinding
import app.either.Either
import app.either.getListOrEmpty
import app.ui.ErrorAndLoadingHelper
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.gallery.GridItemDecoration
import app.gallery.MixedGalleryAdapter
import app.image3.ImageLoader
import app.ui.images.loadResource
import app.injection2.SaveStateFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import listener.GalleryItemListener
import loading.ScreenLoadingAnimator
import app.album.mapper.ItemDataMapper
import app.mapping3.toDomainList
import app.image.Album
import app.image.ImageV2
import app.image.Photo
import paging.EndlessScrollListener
import app.gallery.albums.GalleryViewModel
import app.gallery.albums.PagingEvent
import app.gallery.albums.PhotosScreenState
import app.gallery.albums.PhotosUiState
import app.ui2.ScrollDirection
import timber.log.Timber
import javax.inject.Inject
import app.ui2.TextHolder

class PhotosActivity : CitiesBaseActivity(), GalleryItemListener {

    companion object {

        /**
         * Stores pageId under the "id" extra, which readArguments reads back.
         */
        fun start(
            context: Context,
            pageId: String
        ) {
            val intent = Intent(context, PhotosActivity::class.java)
            intent.putExtra("id", pageId)

            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: GalleryViewModel.GalleryViewModelFactory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var imageMapper: ItemDataMapper

    /**
     * SaveStateFactory wraps the injected factory, so the factory must be injected before
     * viewModel is first read.
     */
    override val viewModel: GalleryViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    lateinit var binding: ToolbarListBinding
    lateinit var emptyBinding: IconTextBinding

    private lateinit var scrollListener: EndlessScrollListener

    /**
     * The listener is set when the adapter is built, so taps on items reach onImageClick and
     * onAlbumClick on this activity.
     */
    private val adapter = MixedGalleryAdapter().apply { setListener(this@PhotosActivity) }
    private val layoutManager = StaggeredGridLayoutManager(
        2,
        StaggeredGridLayoutManager.VERTICAL
    )

    /**
     * Handles full UI states and always updates the loader from isLoading. The list is redrawn
     * only once both albums and photos are non-null, so a state with just one of them changes only
     * the loader.
     */
    private val stateCollector = FlowCollector<PhotosUiState> { state ->

        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )

        screenLoadingAnimator.setLoading(state.isLoading)

        if (state.albums != null && state.photos != null) {
            showContent(state.albums, state.photos)
        }
    }

    /**
     * The returned item count goes to the scroll listener. That listener is created in
     * setupRecycler, so this must not run before setupRecycler.
     */
    private fun updateList(albums: List<Album>, photos: List<Photo>) {
        val isEmpty = albums.isEmpty() && photos.isEmpty()

        binding.rvItems.setVisibleIf(!isEmpty)
        binding.flEmptyView.setVisibleIf(isEmpty)

        val itemCount = adapter.addAlbumsAndPhotos(albums, photos)
        scrollListener.setVisibleItemCount(itemCount)
    }

    private fun handleLoadingStarted(action: PhotosScreenState.Loading) {
        setLoadingVisible(true)
    }

    /**
     * Appends the next page of photos to the adapter and leaves the albums and the empty view as
     * they are.
     */
    private fun handleItemAction(action: PhotosScreenState.PagedDataLoaded) {
        adapter.addPhotos(action.data)
    }

    private fun handleContentUpdate(action: PhotosScreenState.ShowContent) {
        showContent(action.albums, action.photos)
    }

    /**
     * Stops the loading animation before showing the error dialog, so the two are not on screen
     * together.
     */
    private fun handleDialogRequest(event: PhotosScreenState.ShowError) {
        screenLoadingAnimator.setLoading(false)
        dataLoadingErrorHelper.showManagerErrorDialog(this)
    }

    /**
     * Hides the loader first. When both lists are empty, for example zero albums and zero photos,
     * the empty view replaces the grid and the adapter is not touched.
     */
    private fun showContent(albums: List<Album>, photos: List<Photo>) {
        setLoadingVisible(false)
        if (albums.isEmpty() && photos.isEmpty()) {
            binding.flEmptyView.setVisible()
            binding.rvItems.setGone()
        } else {
            updateList(albums, photos)
            binding.flEmptyView.setGone()
            binding.rvItems.setVisible()
        }
    }

    private fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) screenLoadingAnimator.show() else screenLoadingAnimator.hide()
    }

    /**
     * Routes each one-off effect to its handler. The when covers the four effect types that this
     * screen handles.
     */
    private val eventCollector = FlowCollector<PhotosScreenState> { event ->

        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent()
        )

        when (event) {
            is PhotosScreenState.Loading -> handleLoadingStarted(event)
            is PhotosScreenState.ShowContent -> handleContentUpdate(event)
            is PhotosScreenState.PagedDataLoaded -> handleItemAction(event)
            is PhotosScreenState.ShowError -> handleDialogRequest(event)
        }
    }

    private lateinit var pageId: String

    override fun createContentView(): View {
        binding = ToolbarListBinding.inflate(layoutInflater)
        // The empty-state views are bound onto flEmptyView from the inflated layout, so setupViews
        // can fill them in later.
        emptyBinding = IconTextBinding.bind(binding.flEmptyView)

        return binding.root
    }

    override fun readArguments(intent: Bundle?): Boolean {
        // A bundle without "id" returns false and leaves pageId unset. onAlbumClick reads pageId,
        // so it relies on this having succeeded.
        pageId = intent?.getString("id") ?: return false
        return true
    }

    override fun bindListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.online_photos)
    }

    override fun setupRecycler(bundle: Bundle?) {
        // Asks the view model for the next page whenever the endless-scroll logic fires, whatever
        // the scroll direction.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.dispatch(PagingEvent.LoadMore.instance)
            }
        }

        binding.rvItems.layoutManager = layoutManager
        binding.rvItems.addOnScrollListener(scrollListener)
        binding.rvItems.addItemDecoration(GridItemDecoration())
        binding.rvItems.adapter = adapter
    }

    override fun setupViews(bundle: Bundle?) {
        // The loader is attached to the root view here, before any state can call show, hide or
        // setLoading on it.
        screenLoadingAnimator.initialize(binding.root)

        binding.flEmptyView.setGone()
        emptyBinding.titleText.setText(R.string.no_photos)
        emptyBinding.iconView.loadResource(R.drawable.ic_camera)
    }

    override fun observeViewModel() {
        // State is collected only while the screen is at least STARTED. Identical states in a row
        // are skipped, so the list is not rebuilt for the same state twice.
        lifecycleScope.launch {
            launch {
                wrapWithRestoreFlow(
                    viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged(),
                    this@PhotosActivity
                )
                    .collect(stateCollector)
            }
            // Effects are collected only while STARTED. Collection is cancelled below that point
            // and started again on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.effects.collect(eventCollector)
                }
            }
        }
    }

    override fun onImageClick(image: ImageV2) {
        // The viewer gets every photo in the current state, or an empty list if there are no
        // photos. It opens only when the tapped image itself maps to Either.Right.
        val localImages = viewModel.currentState.photos ?: emptyList()

        val images = localImages.map(Photo::image)

        val domainImages = imageMapper.toDomainList(images).getListOrEmpty()

        val imageToOpen = imageMapper.toDomain(image)

        if (imageToOpen is Either.Right) {
            ImageDetailActivity.start(this, domainImages, imageToOpen.value)
        }
    }

    override fun onAlbumClick(albumId: String) {
        PhotoAlbumActivity.start(this, pageId, albumId, false)
    }

    override fun onDialogResult(dialogFragment: DialogFragment, requestCode: Int) {
        super.onDialogResult(dialogFragment, requestCode)

        when (requestCode) {
            // Request code 6 closes the screen. Any other code gets only the base class handling.
            6 -> finish()
        }
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectPhotos(this)
    }

}

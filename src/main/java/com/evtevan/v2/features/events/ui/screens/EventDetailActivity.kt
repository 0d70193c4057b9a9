/*
 * Shows one event's details as a list and turns the user's actions (sharing, interest toggles,
 * retry, created posts) into intents sent to EventDetailViewModel. observeState wires up three
 * collectors. UI states are only logged, actionFlow events drive the loading animation, bind the
 * event, show the error dialog and handle navigation and publish effects, and the attributes map
 * re-binds the interested flag. The loaded event is kept in `event`. Until EventLoaded arrives,
 * the calendar button stays hidden and interest updates are dropped. The event id is read under
 * the key "id", the same key that start puts in the launch intent.
 */
package com.evtevan.v2.features.events.ui.screens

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
import app.decoration2.LinearSpacingDecoration
import app.events.EventDetailUiState
import app.events.EventDetailViewModel
import app.extensions.consumeMap
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed.EventState
import app.feed.FeedIntent
import app.feed.NavigationEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.ShareAction
import app.files.File2
import app.gallery2.ImageGalleryOpener
import app.image.ImageV2
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.media.Shareable
import app.pagepost.ui.wrapWithRestoreFlow
import app.share.BasePostCreationActivity
import app.share2.ShareView
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher
import app.ui.binding.ToolbarListBinding7
import app.vhu.adapter.ContentNodeAdapter
import address.Address
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import event.EventV2
import events.handleDefaultEvent
import graphics.utils.dpToPx
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.FlowCollector
import mapper.StateMapper
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import timber.log.Timber
import loading.ScreenLoadingAnimator
import kotlinx.coroutines.launch
import javax.inject.Inject

class EventDetailActivity : BasePostCreationActivity(), ShareView, EventListCallbacks {

    /**
     * viewModels is lazy, so the factory lambda reads viewModelFactory only on first access. That
     * lateinit must be injected before then, or the access throws.
     */
    override val viewModel: EventDetailViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }
    override fun onToolbarActionClicked() {
    }

    override fun openPostDetail(pageId: String, postId: String) {
        viewModel.onUserAction(FeedIntent.PostCreatedIntent(pageId, postId))
    }
    /**
     * The adapter is built with the activity, with the activity as its selection listener and
     * filters. The same instance is exposed as actionHandler and attached to the recycler.
     */
    private val adapter = ContentNodeAdapter().apply {
        setSelectionListener(this@EventDetailActivity)
        setFilters(this@EventDetailActivity)
    }

    override val actionHandler: EventAdapterRef = adapter
    /**
     * This stays null until onEventLoaded stores it. addToCalendar and onPageMapLoaded return
     * early while it is null.
     */
    private var event: EventV2? = null
    /**
     * This is set only by restoreIdFromBundle. onShareClicked reads it, so it throws if no id was
     * restored.
     */
    private lateinit var eventId: String
    override val stateKey: Any = this

    @Inject
    override lateinit var shareableMapper: StateMapper
    override fun createContentView(): View {
        binding = ToolbarListBinding7.inflate(layoutInflater)
        return binding.root
    }

    @Inject
    lateinit var imageClickHandler: ImageGalleryOpener

    override fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>) {
        imageClickHandler.openImageDetail(this, clickedImage, allImages)
    }


    override fun restoreIdFromBundle(savedInstanceState: Bundle?): Boolean {


        // A null bundle or a missing "id" string returns false and leaves eventId unset.
        eventId = savedInstanceState?.getString("id") ?: return false


        return true
    }

    override fun onShareToPage(shareable: Shareable, pageId: String) {

        viewModel.onUserAction(
            OpenCreateResourcePost(
                pageId, shareable
            )
        )
    }

    override fun setLoading(interested: Boolean) {
        // This sends the same ToggleInterestedIntent as onEntityFollowChanged, carrying the given
        // flag.
        viewModel.onUserAction(FeedIntent.ToggleInterestedIntent(interested))
    }

    override fun showError(pageId: String) {
        PageDetailActivityV2.start(this, pageId);
    }


    /**
     * States are only logged here. The screen is updated from actionFlow events, not from these
     * states.
     */
    private val stateListener = object : FlowCollector<EventDetailUiState> {
        override suspend fun emit(state: EventDetailUiState) {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
            )
        }
    }

    private val eventListener = object : FlowCollector<EventState> {
        override suspend fun emit(event: EventState) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent()
            )

            // Loading toggles the animator, Loaded binds the rows and Error shows the dialog. A
            // PublishToCitiesEffect calls onConfirm with false and the effect's page and post ids.
            // Publishing is ignored, and ShareAction goes to dispatchEvent.
            when (event) {
                is EventState.EventLoading -> onLoadingProgress(event)
                is EventState.EventLoaded -> onEventLoaded(event)
                is EventState.EventError -> onLoadFailed(event)
                is NavigationEvent -> handleDefaultEvent(event)
                is PostEffect -> when (event) {
                    is PostEffect.PublishEffect.PostCreatedEffect -> onSuccess()
                    is PostEffect.PublishEffect.Publishing -> Unit
                    is PostEffect.PublishEffect.PublishToCitiesEffect -> onConfirm(
                        false, event.pageId, event.postId
                    )
                }

                is ShareAction -> dispatchEvent(event)
            }
        }
    }

    override fun bindListeners() {
        binding.toolbar.setToolbarListener(this)
        // This button is hidden in onViewCreated and shown only after onEventLoaded, so clicks
        // before load do nothing.
        binding.ivAddToCalendar.setOnClickListener { addToCalendar() }
    }

    override fun setupRecycler(savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            // The spacing array is 0, 0, 16dp, 0. It applies only to rows of the three listed
            // layouts.
            addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(
                        0, 0, dpToPx(16), 0
                    ), false, false
                ).includeTypes(
                    R.layout.row_event_text, R.layout.divider, R.layout.image_header
                )
            )
            layoutManager = LinearLayoutManager(this@EventDetailActivity)
            adapter = this@EventDetailActivity.adapter
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.ivAddToCalendar.setGone()
        // The animator runs from here until onEventLoaded or onLoadFailed stops it. EventLoading
        // events switch its loading flag in between.
        screenLoadingAnimator.start(binding.root)
    }

    override fun observeState() {
        lifecycleScope.launch {
            launch {
                // flowWithLifecycle pauses collection below STARTED, and distinctUntilChanged
                // drops consecutive equal states, so each distinct state is logged once.
                viewModel.uiStateFlow.flowWithLifecycle(
                        lifecycle, Lifecycle.State.STARTED
                    ).distinctUntilChanged().wrapWithRestoreFlow(this@EventDetailActivity)
                    .collect(stateListener)
            }

            // repeatOnLifecycle suspends here. It starts both collectors each time the activity
            // reaches STARTED and cancels them when it drops below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.attributes.consumeMap {
                        onPageMapLoaded(it)
                    }
                }
                launch {
                    viewModel.actionFlow.collect(eventListener)
                }
            }
        }
    }

    companion object {
        fun start(context: Context, eventId: String) {
            // The id goes into the extra "id", the key restoreIdFromBundle reads.
            context.startActivity(Intent(context, EventDetailActivity::class.java).apply {
                putExtra("id", eventId)
            })
        }
    }

    override fun onShareClicked(anchor: View) {
        // The share target is built from eventId, so it works before the event itself has loaded.
        viewModel.onUserAction(
            OpenSharePopUp(
                anchor, Shareable.Event(eventId)
            )
        )
    }

    override fun onRetry() {
        viewModel.onUserAction(FeedIntent.RefreshIntent)
    }

    override fun onShare(shareable: Shareable) {
        viewModel.onUserAction(OpenPageSelectionPopUp(shareable))
    }

    private fun addToCalendar() {
        // Before EventLoaded there is no event to add, so the click is ignored.
        val event = event ?: return
        IntentLauncher.addEventToCalendar(this, event)
    }

    override fun inject() {
        CitiesApplication.instance.appComponent.injectEventDetail(this)
    }


    override fun onEntityFollowChanged(entityId: String, interested: Boolean) {
        viewModel.onUserAction(FeedIntent.ToggleInterestedIntent(interested))
    }

    private fun onLoadFailed(it: EventState.EventError) {
        // The animator stops before the dialog shows, so the loading view does not stay over it.
        screenLoadingAnimator.stop()
        dataLoadingErrorHelper.showManagerErrorDialog(this)
    }

    private fun onEventLoaded(it: EventState.EventLoaded) {
        screenLoadingAnimator.stop()
        // The event is stored before binding so that later calendar clicks and attribute updates
        // use it. The interested flag is true when its id is in interestedEvents; for example, id
        // "e1" with interestedEvents ["e1"] binds as interested.
        this.event = it.event
        binding.ivAddToCalendar.setVisible()
        adapter.bindEvent(it.event, it.interestedEvents.contains(it.event.id))
    }

    private fun onLoadingProgress(it: EventState.EventLoading) {
        screenLoadingAnimator.setLoading(it.isLoading)
    }

    override fun showDetails(location: Address) {
        // A location without latLng opens nothing. Otherwise the map opens at it with
        // location.label.
        location.latLng?.let { IntentLauncher.openMap(this, it, location.label) }
    }

    /** The interest in the shown event changed: its header shows it. */
    private fun onPageMapLoaded(interests: Map<String, Any>) {
        // The rebind happens only when an event is loaded and the map holds a Boolean under its
        // id. For example, {"e1": false} for event e1 rebinds it as not interested, while a
        // missing key or a non-Boolean value leaves it unchanged.
        val event = event ?: return
        val interested = interests[event.id] as? Boolean ?: return
        adapter.bindEvent(event, interested)
    }

    override fun showMessage(url: String) {
        IntentLauncher.openUrl(this, url)
    }

    override fun showItems(file: File2) {
        IntentLauncher.openFile(this, file)
    }


    override fun onDialogResult(dialogFragment: DialogFragment, requestCode: Int) {
        // The base handling runs first. Only request code 6 then closes the activity.
        super.onDialogResult(dialogFragment, requestCode)
        if (requestCode == 6) {
            finish()
        }
    }

    /**
     * This is assigned in createContentView. Every view access in this class goes through it, so
     * it throws if used earlier.
     */
    lateinit var binding: ToolbarListBinding7


    @Inject
    lateinit var viewModelFactory: EventDetailViewModel.EventDetailViewModelFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

}

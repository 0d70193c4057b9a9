/*
 * Shows one page of events in a swipe-to-refresh frame. It sets up a VhuEventAdapter in a linear
 * list with spacing, and a loading animator drawn over the content frame. The period and page id
 * survive recreation through the saved-state bundle. Several base-class hooks pass through to open
 * methods (observeViewModel to setupEventFlow to observeViewState, toggleInterest to
 * onToggleInterested to setEventLiked, onViewCreated to setListeners), so a subclass can override
 * whichever name it uses. handleMapResult writes interest changes into the shown rows, and
 * handleResult turns navigation events into detail screens.
 */
package com.evtevan.v2.features.events.ui.screens

import app.vhu.adapter.VhuEventAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import loading.AnimatorBuilder
import loading.ScreenLoadingAnimator
import app.pagepost.ui.BaseFragment2
import app.ui.binding.SwipeRefreshFrameBinding
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import app.decoration2.LinearSpacingDecoration
import app.extensions.getSerializableCompat
import app.ui.ErrorAndLoadingHelper
import javax.inject.Inject
import app.share2.ShareTitleView
import app.media.PlaylistSection
import graphics.utils.dpToPx
import androidx.lifecycle.ViewModel
import app.feed.NavigationEvent
import app.list.items.EventItem2
import app.listing.UpdateType
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity

abstract class BaseEventListFragment : BaseFragment2(), ShareTitleView, EventListCallbacks {

    @Inject lateinit var preferences: ErrorAndLoadingHelper
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    lateinit var binding: SwipeRefreshFrameBinding

    protected val adapter = VhuEventAdapter()
    /**
     * The same adapter instance is exposed here, so callers working through EventListCallbacks
     * reach the rows this fragment shows.
     */
    override val adapterRef: EventAdapterRef = adapter

    protected lateinit var layoutManager: LinearLayoutManager
    /**
     * Both must be set before onSaveInstanceState runs, or the lateinit access throws.
     */
    protected lateinit var period: PlaylistSection
    protected lateinit var pageId: String

    /**
     * Returns the screen to its loading look. Pull-to-refresh is switched off and its spinner
     * stopped, every row is cleared and the list hidden while the animator runs. INVISIBLE keeps
     * the list's layout space.
     */
    protected open fun resetLoadingState() {
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
        adapter.clear()
        binding.recyclerView.visibility = View.INVISIBLE
        screenLoadingAnimator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = SwipeRefreshFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns true only when both values are found. If the period is present but "page_id" is
     * missing, period is already assigned while pageId stays unset and false is returned.
     */
    override fun restoreArguments(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            val eventPeriod = savedInstanceState.getSerializableCompat(ARG_U_ID, PlaylistSection::class.java) ?: return false
            period = eventPeriod
            val placeUniqueName = savedInstanceState.getString("page_id") ?: return false
            pageId = placeUniqueName
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same keys that restoreArguments reads back.
        outState.putSerializable(ARG_U_ID, period)
        outState.putString("page_id", pageId)
    }

    /**
     * Opens nothing while the fragment has no context; run makes the expression return Unit.
     */
    override fun showTitle(eventId: String) = context?.let { EventDetailActivity.start(it, eventId) }.run { }
    override fun setupSwipeRefresh() {
        adapter.setFilters(this)
        // Every pull resets the list to its loading state.
        binding.swipeRefresh.setOnRefreshListener {
            resetLoadingState()
        }
    }
    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            addItemDecoration(LinearSpacingDecoration(intArrayOf(16.dpToPx, 0, 0, 0), false, false))
            // The this@ qualifier is needed because inside apply, layoutManager and adapter name
            // the RecyclerView's own properties; without it they would be assigned to themselves.
            layoutManager = this@BaseEventListFragment.layoutManager
            adapter = this@BaseEventListFragment.adapter
        }
    }
    override fun setupLoadingAnimation(savedInstanceState: Bundle?) {
        screenLoadingAnimator.start(
            binding.contentFrame,
            AnimatorBuilder.Builder().setSize(49).setPadding(intArrayOf(32.dpToPx, 0, 0, 0)).build()
        )
    }

    /** The loading indicator, under the name the event lists use. */
    val loadingAnimator: ScreenLoadingAnimator
        get() = screenLoadingAnimator

    /** The list's view model. */
    open fun getVM(): ViewModel? = viewModel

    /** Starts collecting the view model's events; the lists name it setupEventFlow or observeViewState. */
    open fun setupEventFlow() = observeViewState()

    open fun observeViewState() {}

    override fun observeViewModel() = setupEventFlow()

    /** Sets up the list's own listeners once the list exists. */
    open fun setListeners(savedInstanceState: Bundle?) {}

    override fun onViewCreated(savedInstanceState: Bundle?) = setListeners(savedInstanceState)

    override fun toggleInterest(eventId: String, interested: Boolean) = onToggleInterested(eventId, interested)

    /** The user asks to mark an event as interesting or to drop that mark; the lists name it onToggleInterested or setEventLiked. */
    open fun onToggleInterested(entityId: String, toggled: Boolean) = setEventLiked(entityId, toggled)

    open fun setEventLiked(entityId: String, isInterested: Boolean) {}

    /** Applies interest changes made on other screens: each event id with whether the user is now interested in it. */
    fun handleMapResult(changes: Map<String, Any?>) {
        // Iterates a copy made by toList, so updateItem can change the adapter's rows during the
        // loop. Positions count every row, including ones that are not EventItem2, so they match
        // adapter positions. With {"e1" to true, "e2" to "x"}, only the row for e1 is updated,
        // because "x" is not a Boolean.
        adapter.currentItems.toList().forEachIndexed { position, row ->
            val card = row as? EventItem2 ?: return@forEachIndexed
            val event = card.getOriginalItem()
            val interested = changes[event.eventId] as? Boolean ?: return@forEachIndexed
            adapter.updateItem(position, card.copyWithItem(event.withInterestState(interested, false)), UpdateType.UPDATE_INTEREST)
        }
    }

    /** Follows a navigation the view model asks for: a post or an event opens in its detail screen. */
    open fun handleResult(event: NavigationEvent) {
        // A detached fragment ignores the event.
        val context = context ?: return
        when (event) {
            is NavigationEvent.ToDetail -> PostDetailActivity.start(context, event.id)
            is NavigationEvent.ToItem -> EventDetailActivity.start(context, event.itemId)
            else -> Unit
        }
    }
}

private const val ARG_U_ID = "id"

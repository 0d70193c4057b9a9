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

/**
 * Shared base for the event list pages. It owns the swipe-refresh frame, the list setup and the
 * loading animation.
 */
abstract class BaseEventListFragment : BaseFragment2(), ShareTitleView, EventListCallbacks {

    @Inject lateinit var preferences: ErrorAndLoadingHelper
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    lateinit var binding: SwipeRefreshFrameBinding

    /**
     * Created with the fragment, so adapterRef exposes the same instance before any view exists.
     */
    protected val adapter = VhuEventAdapter()
    override val adapterRef: EventAdapterRef = adapter

    protected lateinit var layoutManager: LinearLayoutManager
    protected lateinit var period: PlaylistSection
    protected lateinit var pageId: String

    /**
     * Swipe-refresh is disabled so a second pull cannot start during the reload. The old items are
     * cleared and the list is hidden until new data arrives.
     */
    protected open fun resetLoadingState() {
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
        adapter.clear()
        binding.recyclerView.visibility = View.INVISIBLE
        screenLoadingAnimator.stop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SwipeRefreshFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun restoreArguments(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            // Both values are required. A missing one makes the restore fail with false. The keys
            // match onSaveInstanceState.
            val eventPeriod = savedInstanceState.getSerializableCompat(ARG_U_ID, PlaylistSection::class.java) ?: return false
            period = eventPeriod
            val placeUniqueName = savedInstanceState.getString("page_id") ?: return false
            pageId = placeUniqueName
            return true
        }
        return false
    }

    /**
     * period and pageId must already be set here, because reading an unset lateinit throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_U_ID, period)
        outState.putString("page_id", pageId)
    }

    /**
     * Does nothing once the fragment is detached and context is null. run { } turns the result
     * into Unit.
     */
    override fun showTitle(eventId: String) = context?.let { EventDetailActivity.start(it, eventId) }.run { }
    override fun setupSwipeRefresh() {
        adapter.setFilters(this)
        binding.swipeRefresh.setOnRefreshListener {
            resetLoadingState()
        }
    }
    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            addItemDecoration(LinearSpacingDecoration(intArrayOf(16.dpToPx, 0, 0, 0), false, false))
            // The qualifiers are needed because inside apply, layoutManager and adapter resolve to
            // the RecyclerView's own properties.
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
}

private const val ARG_U_ID = "id"

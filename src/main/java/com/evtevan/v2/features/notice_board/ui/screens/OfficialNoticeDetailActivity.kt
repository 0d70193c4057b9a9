/*
 * Shows one official notice as a list on a toolbar screen, driven by events from its view model.
 * `start` puts the city id, notice id and slug flag into the launch intent. The view model comes
 * from the injected factory through SaveStateFactory. While the activity is at least STARTED,
 * every event on `viewModel.actionFlow` is logged and then switches the screen between three
 * states: a loading animation over a hidden list, the list filled with notices, or a message
 * dialog.
 */
package com.evtevan.v2.features.notice_board.ui.screens

import app.chip.NoticeListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import app.ui.binding.RecyclerToolbarBinding
import app.decoration2.LinearSpacingDecoration
import app.extensions.listOfNullable
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.simpleNameOf
import graphics.utils.dpToPx
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import app.noticeboard.LoadingState
import noticeboard.NoticeDetailEvent
import app.noticeboard.NoticeLoaded as NoticesLoaded
import app.noticeboard.OfficialNoticeDetailViewModel
import noticeboard.ShowMessage
import search.SearchInterface
import timber.log.Timber
import app.ui2.TextHolder
import com.evtevan.cities.R

class OfficialNoticeDetailActivity : CitiesBaseActivity(), SearchInterface {

    companion object {
        /**
         * The extras go under the keys city_id, id and possible_slug, so whatever reads them must
         * use exactly these strings.
         */
        fun start(context: Context, cityId: String, noticeId: String, possibleSlug: Boolean) {
            val intent = Intent(context, OfficialNoticeDetailActivity::class.java).apply {
                putExtra("city_id", cityId)
                putExtra("id", noticeId)
                putExtra("possible_slug", possibleSlug)
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var factory: OfficialNoticeDetailViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    private lateinit var binding: RecyclerToolbarBinding
    /**
     * The lazy delegate reads `factory` on first access, so injectDependencies must run before
     * `viewModel` is touched, or the lateinit field throws.
     */
    override val viewModel: OfficialNoticeDetailViewModel by viewModels { SaveStateFactory(factory) }
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Created with the activity and kept for its whole life; every NoticesLoaded event feeds this
     * same instance.
     */
    private val adapter = NoticeListAdapter()

    override fun inflateLayout(): View {
        binding = RecyclerToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.notice_detail_title)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectOfficialNoticeDetail(this)
    }

    override fun attachLoadingAnimator(savedInstanceState: Bundle?) {
        // Relies on `binding` already being set by inflateLayout; otherwise the lateinit access
        // throws.
        screenLoadingAnimator.attach(binding.root)
    }

    override fun setupRecycler(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)
        binding.rvItems.apply {
            // With no item animator, swapping in a new notice list redraws at once instead of
            // animating each change.
            itemAnimator = null
            // Only the first of the four spacing values is non-zero: 16 dp converted to pixels.
            addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(dpToPx(16), 0, 0, 0),
                    false,
                    false
                )
            )
            // The qualifier is needed because inside `apply`, a bare `layoutManager` is the
            // RecyclerView's own property.
            layoutManager = this@OfficialNoticeDetailActivity.layoutManager
            adapter = this@OfficialNoticeDetailActivity.adapter
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts when it
            // returns, so no event touches views while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.actionFlow.collect(eventHandler)
                }
            }
        }
    }

    private val eventHandler = FlowCollector<NoticeDetailEvent> { event ->
        Timber.d(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent()
        )
        // An event type with no branch here is only logged.
        when (event) {
            is ShowMessage -> {
                // The animation is stopped first so the dialog does not appear while the loading
                // screen is still running.
                screenLoadingAnimator.hide()
                MessageDialogFragment.showTextDialogForActivity(
                    this@OfficialNoticeDetailActivity,
                    event.message
                )
            }

            is LoadingState -> {
                // The list stays invisible until a NoticesLoaded event makes it visible again.
                binding.rvItems.setInvisible()
                screenLoadingAnimator.showLoading(event.loading)
            }

            is NoticesLoaded -> {
                screenLoadingAnimator.hide()
                binding.rvItems.setVisible()
                adapter.replaceNotices(listOfNullable(event.notices))
            }
        }
    }


}

/*
 * Shows a refreshable list of external news items for one city and hands item taps to an
 * ExternalNewsNavigator. The screen is built through base-class hooks: createContentView inflates
 * the binding, setupViews wires the RecyclerView to a MessageSection adapter, setupScreen attaches
 * the loading animator, and observeViewModel starts two collectors. The state flow decides the
 * list contents, while the action flow carries load events that toggle pull-to-refresh, the
 * spinner and list visibility. Binding and layoutManager are lateinit, so createContentView must
 * run before any hook that touches the binding.
 */
package com.evtevan.v2.features.feed.ui.screens

import kotlinx.coroutines.flow.distinctUntilChanged

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.album.mapper.ItemDataMapper
import app.content.ExternalNews
import app.decoration2.LinearSpacingDecoration
import app.event.ExternalNewsDuplicatesViewModel
import app.event.ExternalNewsListUiState
import app.event.NewsLoadState
import app.event.ReloadEvent
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed2.MessageSection
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.navigation2.ExternalNewsNavigator
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.RecyclerScreenBinding
import app.ui2.TextHolder
import contracts.ReportingView
import feed.model.Locality
import feed.model.ExternalNewsItem
import graphics.utils.dpToPx
import dialogs.DialogResultCallback
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import loading.AnimatorConfig
import loading.ScreenLoadingAnimator

class DuplicateExternalNewsListActivity : CitiesBaseActivity(),
	ReportingView, DialogResultCallback {

	companion object {
		/**
		 * Builds an explicit intent carrying the city id, news id and Locality under the keys
		 * "city_id", "external_news_id" and "type", then starts it from the given context.
		 */
		fun start(context: Context, cityId: String, externalNewsId: String, externalNewsType: Locality) {
			Intent(context, DuplicateExternalNewsListActivity::class.java).apply {
				putExtra("city_id", cityId)
				putExtra("external_news_id", externalNewsId)
				putExtra("type", externalNewsType)

			}.also { context.startActivity(it) }
		}
	}

	@Inject
	lateinit var viewModelFactory: ExternalNewsDuplicatesViewModel.Factory

	@Inject
	lateinit var screenLoadingAnimator: ScreenLoadingAnimator

	@Inject
	lateinit var imageLoader: ImageLoader

	@Inject
	lateinit var errorAndLoadingHelper: ErrorAndLoadingHelper

	@Inject
	lateinit var itemDataMapper: ItemDataMapper

	@Inject
	lateinit var externalNewsInteractor: ExternalNewsNavigator

	private lateinit var binding: RecyclerScreenBinding
	private lateinit var layoutManager: LinearLayoutManager

	/**
	 * Created lazily on first access, so viewModelFactory must already be injected by then, or the
	 * lateinit read throws.
	 */
	override val viewModel: ExternalNewsDuplicatesViewModel by viewModels {
		SaveStateFactory(viewModelFactory)
	}

	/**
	 * Item callbacks such as showReportDetails and showReportError reach this activity
	 * through this listener.
	 */
	private val messageSection = MessageSection().also {
		it.setItemListener(this)
	}

	override fun createContentView(): View {
		binding = RecyclerScreenBinding.inflate(layoutInflater)
		binding.root.setBackgroundColor(colorScheme().backgroundColor())
		return binding.root
	}

	/**
	 * Opens a duplicate news screen for the tapped item; cityId may be null here, unlike the other
	 * callbacks.
	 */
	override fun showReportDetails(
		cityId: String?,
		externalNewsId: String,
		externalNewsType: Locality
	) {
		externalNewsInteractor.openDuplicateExternalNews(
			caller = this,
			cityId = cityId,
			externalNewsId = externalNewsId,
			externalNewsType = externalNewsType
		)
	}

	override fun setupListeners() {
		binding.toolbar.setToolbarListener(this)
		binding.refreshLayout.setOnRefreshListener {
			// The pull spinner is switched off again when the next NewsLoading event arrives.
			viewModel.handleUserAction(ReloadEvent.Reload.instance)
		}
	}

	override fun setupViews(savedInstanceState: Bundle?) {
		layoutManager = LinearLayoutManager(this)
		binding.rvItems.apply {
			val setFullWidth = false
			val transparentTop = false
			// The first of the four spacing values is 16 dp and the rest are zero; the full-width
			// and transparent-top flags are both off.
			addItemDecoration(
				LinearSpacingDecoration(
					intArrayOf(16.dpToPx(), 0, 0, 0),
					setFullWidth,
					transparentTop
				)
			)
			// Inside apply, a bare layoutManager means the RecyclerView's property, so the
			// activity's field has to be named through the qualified this.
			layoutManager = this@DuplicateExternalNewsListActivity.layoutManager
			adapter = messageSection
			// With no item animator, the full-list replacement in showNews is applied without
			// change animations.
			AndroidUtils.disableItemAnimator(this)
		}
	}

	override fun setupScreen(savedInstanceState: Bundle?) {
		// The spinner sits top-centre in the content frame, and the first padding value is 32 dp.
		screenLoadingAnimator.attach(
			container = binding.contentFrame,
			config = AnimatorConfig.AnimatorBuilder()
				.gravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
				.padding(intArrayOf(32.dpToPx(), 0, 0, 0))
				.build()
		)
		binding.toolbar.title = TextHolder(R.string.duplicate_news)
	}

	override fun observeViewModel() {
		lifecycleScope.launch {
			launch {
				// Collects only while the screen is at least STARTED, and it skips a state equal
				// to the previous one.
				viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
					.wrapWithRestoreFlow(this@DuplicateExternalNewsListActivity)
					.collect(stateCollector)
			}
			// repeatOnLifecycle suspends until the lifecycle is destroyed, so the state collector
			// has to be launched before it or it would never start.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				launch {
					viewModel.actionFlow.collect(eventCollector)
				}
			}
		}
	}

	/**
	 * Passes the whole ExternalNews to the navigator, which opens its link.
	 */
	override fun showReportError(externalNews: ExternalNews) {
		externalNewsInteractor.openExternalNewsLink(
			caller = this,
			externalNews = externalNews
		)
	}

	override fun injectDependencies() {
		CitiesApplication.instance.appComponent.injectDuplicateExternalNewsList(this)
	}

	override fun showReportTitle(
		cityId: String
	) {
		// Opens the regional news list for the city.
		externalNewsInteractor.openRegionalExternalNews(
			caller = this,
			cityId = cityId
		)
	}

	override fun showReportMessage(
		cityId: String
	) {
		// Opens the local news list for the city.
		externalNewsInteractor.openLocalExternalNews(
			caller = this,
			cityId = cityId
		)
	}

	private val stateCollector = object : FlowCollector<ExternalNewsListUiState> {
		override suspend fun emit(value: ExternalNewsListUiState) {
			Timber.i(
				"""
        ----------------------------------------
        STATE CHANGE
        ${value}
        """.trimIndent()
			)

			// While loading, the current list is left as is. Otherwise showNews hides the animator
			// and shows the items.
			if (value.loading) screenLoadingAnimator.showLoading()
			else showNews(value.externalNews)
		}
	}

	private val eventCollector = object : FlowCollector<NewsLoadState> {
		override suspend fun emit(value: NewsLoadState) {
			Timber.i(
				"""
        ----------------------------------------
        EVENT
        ${value::class.simpleNameOf()} ${value}
        """.trimIndent()
			)

			when (value) {
				is NewsLoadState.InitialNewsLoaded -> showInitialNews(value)
				is NewsLoadState.NewsLoading -> {
					// Every NewsLoading event stops the spinner and disables pull-to-refresh, and
					// only InitialNewsLoaded turns it back on. For example, NewsLoading(true)
					// hides the list and shows the animator, and NewsLoading(false) then hides the
					// animator while the list stays invisible until showNews runs.
					binding.refreshLayout.isRefreshing = false
					binding.refreshLayout.isEnabled = false
					if (value.loading) {
						binding.rvItems.setInvisible()
						screenLoadingAnimator.showLoading()
					} else screenLoadingAnimator.hideLoading()
				}
			}
		}
	}

	private fun showInitialNews(value: NewsLoadState.InitialNewsLoaded) {
		// Enabling refresh here is the only way the pull gesture comes back after a NewsLoading
		// event.
		binding.refreshLayout.isEnabled = true
		showNews(value.externalNews)
	}

	private fun showNews(externalNews: List<ExternalNewsItem>) {
		screenLoadingAnimator.hideLoading()
		// The loaded list takes the place of what the section holds, so a reload shows each item once.
		messageSection.replaceAll(externalNews)
		// Needed because NewsLoading(true) may have made the list invisible.
		binding.rvItems.setVisible()
	}
}

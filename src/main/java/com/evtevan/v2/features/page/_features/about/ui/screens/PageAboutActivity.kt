/*
 * Shows a page's about content as a scrollable list of rich-text items, driven by a view model
 * whose UI state switches the screen between loading, content and error. The overridden setup
 * methods inflate the layout, read the page id, wire the toolbar and list, fill the empty-state
 * bar and then observe the view model. Item clicks either hand off to external intents or open
 * dialogs, and image clicks open a gallery built from the current successful state. Fullscreen web
 * content is entered and left through a helper. The companion's start method launches the screen
 * with the page id as an intent extra.
 */
package com.evtevan.v2.features.page._features.about.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration2.LinearSpacingDecoration
import app.extensions.setVisibleIf
import app.failure.Failure
import app.image2.ImageParcel
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.markdown.Image2
import app.page.model.PageAboutData
import app.page.model.PageAboutItem
import app.pagepost.ui.CitiesBaseActivity
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher
import app.ui.binding.RecyclerToolbarBinding3
import app.ui.images.BaseImageView
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity
import Sa.FullscreenHelper
import Sa.FullscreenHost
import Sa.FullscreenListener
import graphics.utils.dpToPx
import injection.OpeningHoursFragment
import javax.inject.Inject
import loading.ScreenLoadingAnimator
import page.about.viewmodel.PageAboutViewModel
import pageabout.PageAboutView
import richtext.render.RichTextItemBuilder
import timber.log.Timber

class PageAboutActivity :
    CitiesBaseActivity(),
    PageAboutView,
    FullscreenHost,
    FullscreenListener {
    override val activity: Activity
        get() = this
    override var fullscreenView: View? = null

    @Inject
    internal lateinit var viewModelFactory: PageAboutViewModel.Factory

    @Inject
    internal lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    internal lateinit var sharedHelper: ImageLoader

    @Inject
    internal lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper
    lateinit var binding: RecyclerToolbarBinding3
    private lateinit var pageDetailLayoutManager: LinearLayoutManager
    /**
     * Built when the activity is constructed, and given this activity as both callback and action
     * set, so that the builder's events come back to the overrides below.
     */
    private val pageAdapter =
        RichTextItemBuilder().apply {
            setCallback(this@PageAboutActivity)
            setActionSet(this@PageAboutActivity)
        }

    /**
     * Set only by loadPageId, so reading it before a successful load, as the opening-hours click
     * does, throws UninitializedPropertyAccessException.
     */
    private lateinit var pageId: String

    /**
     * The factory lambda runs lazily on first access to viewModel, and by then injectDependencies
     * must already have filled viewModelFactory.
     */
    override val viewModel by viewModels<PageAboutViewModel> { createViewModelFactory(this) }
    override fun setLightStatusBars() {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    override fun onCustomViewShown(view: View, webView: WebView) {
        FullscreenHelper.enterFullscreen(this, view, webView)
    }

    override fun createContentView(): View {
        binding = RecyclerToolbarBinding3.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returns false when the bundle is null or has no string under ID_KEY, and in that case pageId
     * is left unset.
     */
    override fun loadPageId(savedInstanceState: Bundle?): Boolean {
        val id = savedInstanceState?.getString(ID_KEY) ?: return false
        pageId = id
        return true
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        pageDetailLayoutManager = LinearLayoutManager(this)
        binding.rvItems.apply {
            // The second and fourth entries of the spacing array get 16dp converted to pixels, and
            // the first and third get zero.
            val sideSpacing = dpToPx(16)
            addItemDecoration(
                LinearSpacingDecoration(intArrayOf(0, sideSpacing, 0, sideSpacing), false, false),
            )
            layoutManager = pageDetailLayoutManager
            adapter = pageAdapter
        }
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.root)
        // The empty-state bar starts hidden but is filled with its text and icon now, so
        // showPageDetails only has to toggle its visibility.
        binding.includedBar.root.setVisibleIf(false)
        binding.includedBar.tvMessage.text = "No description"
        BaseImageView.loadResource(binding.includedBar.ivIcon, R.drawable.ic_about)
    }

    override fun onWebViewReady(webView: WebView) {
        FullscreenHelper.exitFullscreen(this, webView)
    }

    override fun observeViewModel() {
        // The observer is bound to this activity's lifecycle. Initial starts the loading
        // animation, while Success and Error each stop it inside their handlers.
        viewModel.uiState.observe(this) {
            when (it) {
                is PageAboutViewModel.UiState.Initial -> screenLoadingAnimator.showLoading()
                is PageAboutViewModel.UiState.Success -> showPageDetails(it.page)
                is PageAboutViewModel.UiState.Error -> showError(it.failure)
            }
        }
    }

    override fun handleItemClick(item: PageAboutItem) {
        when (item) {
            is PageAboutItem.Contact.Address -> {
                // An address without a location makes the click do nothing.
                val location = item.entry.address.location ?: return
                IntentLauncher.openLocation(this, location)
            }

            is PageAboutItem.Contact.Email -> IntentLauncher.sendEmail(this, item.entry.email)
            is PageAboutItem.Contact.Phone -> IntentLauncher.dialPhone(this, item.entry.phone.number)
            is PageAboutItem.Contact.Website -> IntentLauncher.openUrl(this, item.entry.url)
            is PageAboutItem.Info.Address -> {
                val location = item.address.location ?: return
                IntentLauncher.openLocation(this, location)
            }

            is PageAboutItem.Info.Email -> IntentLauncher.sendEmail(this, item.email)
            is PageAboutItem.Info.OpeningHours -> OpeningHoursFragment.show(this, pageId)
            is PageAboutItem.Info.Phone -> IntentLauncher.dialPhone(this, item.phone.number)
            is PageAboutItem.Info.Website -> IntentLauncher.openUrl(this, item.url)
        }
    }

    override fun showInfoDialog(additionalInfo: CharSequence) {
        ProceedFragment.show(
            this,
            ProceedFragment.DialogData(
                title =
                    TextHolder(
                        R.string.page_tooltip_title,
                    ),
                text = TextHolder(additionalInfo),
                proceed =
                    TextHolder(
                        R.string.page_tooltip_close,
                    ),
            ),
        )
    }

    override fun onDialogResult(
        dialogFragment: DialogFragment,
        resultCode: Int,
    ) {
        super.onDialogResult(dialogFragment, resultCode)
        // The base class handles the result first, and then a result code of 6 from any dialog
        // closes the activity.
        if (resultCode == 6) finish()
    }


    override fun openImageDetail(image: Image2) {
        // This is null unless the current state is Success, and any null along the chain below
        // makes images null.
        val state = viewModel.uiState.value as? PageAboutViewModel.UiState.Success
        val images =
            state
                ?.page
                ?.page
                ?.description
                ?.children
                ?.filterIsInstance<Image2>()
        // The clicked image is identified by its parent image's metadata, the same field that is
        // used for every gallery entry.
        val primaryImage = image.getParentImage().metadata.let { ImageParcel(metadata = it) }
        // Only the clicked image is shown when the description holds no children
        val imageList =
            images
                ?.map {
                    ImageParcel(metadata = it.getParentImage().metadata)
                } ?: listOf(primaryImage)

        ImageDetailActivity.start(this, imageList, primaryImage)
    }

    override fun injectDependencies() {
        // This must run before viewModel is first read, because the view model factory comes from
        // this injection.
        CitiesApplication.instance.appComponent.injectPageAbout(this)
    }

    /**
     * The list and the empty-state bar are always shown exclusively, according to isAboutEmpty,
     * after the adapter has been populated.
     */
    private fun showPageDetails(page: PageAboutData) {
        screenLoadingAnimator.hideLoading()
        pageAdapter.populate(page, this)
        binding.rvItems.setVisibleIf(!page.isAboutEmpty())
        binding.includedBar.root.setVisibleIf(page.isAboutEmpty())
    }

    private fun showError(error: Failure) {
        screenLoadingAnimator.hideLoading()
        // The failure is only logged at debug level, and the user sees the generic error dialog
        // from the helper.
        Timber.d(error.toString())

        dataLoadingErrorHelper.showManagerErrorDialog(this)
    }

    companion object {
        private const val ID_KEY = "id"

        /**
         * Reads the injected viewModelFactory, so it is valid only once injection has run.
         */
        private fun PageAboutActivity.createViewModelFactory(activity: PageAboutActivity) =
            SaveStateFactory(activity.viewModelFactory)

        fun start(
            context: Context,
            pageId: String,
        ) {
            val intent = Intent(context, PageAboutActivity::class.java)
            // The page id is stored under the same ID_KEY that loadPageId reads.
            intent.putExtra(ID_KEY, pageId)
            context.startActivity(intent)
        }
    }
}

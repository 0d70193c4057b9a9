/*
 * Shows a two-column grid of bonus cards for the entities the signed-in user administers, and lets
 * the user add one through a page-selection dialog and a web view. Observers registered in
 * onCreate drive everything: a profile emission builds the query and loads the first page, and the
 * card stream either fills the adapter or shows the empty state. Scrolling appends further pages
 * using the same stored query. The add flow runs from the FAB to onPageSelected, then to a digest
 * token, then to WebViewActivity, and an OK result refreshes the view model.
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import adapters.setItems
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import app.ui.binding.FabRecyclerBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.WebViewActivity
import app.eltetra.BonusWorldViewModel
import app.injection2.SaveStateFactory
import app.ui2.ScrollDirection
import app.ui.ErrorAndLoadingHelper
import app.digest.BonusCardsDigest
import app.digest.ItemDigestLink
import app.analytics.ActionType
import app.model3.UserProfile
import app.image3.ImageLoader
import app.query2.EntityRef
import bonus.viewmodel.BonusWorldViewModelFactory
import app.bonus.BonusCardItem
import app.bonus.listener.BonusCardListener
import loading.ScreenLoadingAnimator
import pager.PagedItemsAdapter
import app.bonus.BonusCardFilter
import search.query.SearchQuery
import paging.EndlessScrollListener
import app.decoration2.GridSpacingDecoration
import graphics.utils.dpToPx
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.PageSelectionFragment
import scan.ui.BaseDelegatingFragment
import java.util.ArrayList

class NfcSelectFragment : BaseDelegatingFragment(), BonusCardListener,
    PageSelectionFragment.PageSelectionListener {
    override fun applyThemeColors() {
        binding.root.setBackgroundColor(theme.backgroundColor)
        binding.includedEmptyBinding.fastScroller.setBubbleAndHandleColor(theme.accentColor)
    }

    /**
     * Must be set before viewModel is first touched, because the viewModels delegate builds the
     * view model lazily through SaveStateFactory wrapping this factory.
     */
    lateinit var viewModelFactory: BonusWorldViewModelFactory
    override val viewModel: BonusWorldViewModel by viewModels { SaveStateFactory(viewModelFactory) }
    private lateinit var layoutManager: GridLayoutManager
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    /**
     * Built at construction with an empty list, so the adapter exists before the RecyclerView and
     * the fast scroller are attached to it.
     */
    private val adapter = PagedItemsAdapter(ArrayList()).apply {setState(this@NfcSelectFragment) }
    /**
     * Assigned only when the profile observer fires; onLoadMore reads it, so it must hold the
     * profile's query before paging starts.
     */
    private lateinit var bonusCardQP:SearchQuery
    private lateinit var lottieDrawable:LottieDrawable
    lateinit var errorHelper:ErrorAndLoadingHelper
    private lateinit var scrollListener:EndlessScrollListener
    lateinit var imageLoader: ImageLoader
    lateinit var binding: FabRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeBonusCards()
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment reaches STARTED.
        resultLauncher = registerForActivityResult( ActivityResultContracts.StartActivityForResult()) {
            result -> onResultReceived(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding  = FabRecyclerBinding.inflate(inflater, container, false)
        // Resets the animator before the new view exists; it is bound to the root later, in
        // setupViews.
        screenLoadingAnimator.reset ()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests fresh data each time the view is recreated, which re-triggers the profile,
        // query and load chain.
        viewModel.refresh()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.bind(binding.root)

        binding.includedBinding.message.setText(getString(R.string.empty_no_result))
        lottieDrawable = LottieDrawable()
        // The composition loads asynchronously; the drawable is already set on the FAB, so the
        // animation appears once the listener assigns the composition.
        val compositionResult = LottieCompositionFactory.fromRawRes(context, R.raw.fab_ai)
        compositionResult.addListener { composition -> applyLottieComposition(composition) }
        binding.fab.setImageDrawable(lottieDrawable)
    }

    override fun setupListeners() {
        binding.fab.setOnClickListener { view -> onAddButtonClick(view) }
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        // Two spans per row; the lookup below widens only the header position.
        layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = FirstItemSpanSizeLookup()
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                // Pages with the query built from the profile, and passes the view model's reply
                // to setLoadingEnabled.
                setLoadingEnabled(viewModel.loadNextBonusCards(bonusCardQP))
            }
        }

        with(binding.recyclerView) {
            layoutManager = this@NfcSelectFragment.layoutManager
            adapter = this@NfcSelectFragment.adapter
            addItemDecoration(
                GridSpacingDecoration(
                dpToPx(16),
                true
            ))
            addOnScrollListener(scrollListener)
        }

        setupFastScroller()
    }

    private fun setupFastScroller() {
        with(binding.includedEmptyBinding.fastScroller){
            this.setAutoHideEnabled(true)
            // Hides the fast-scroller handle 1000 ms after scrolling stops.
            this.setAutoHideDelayInMillis(1000)
            this.setHandleAlwaysVisible(false)
            this.setIgnoreTouchesOutsideHandle(false)
            this.setMinimumScrollThreshold(70)

            adapter.attachFastScroller(this)
        }
    }

    class FirstItemSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 0 takes both spans, so it fills a row alone; positions 1 and 2 then share the
         * second row, 3 and 4 the third, and so on.
         */
        override fun getSpanSize(position: Int): Int {
            // Full width for the first item, 1/2 width for the rest
            return if (position == 0) 2 else 1
        }
    }

    private fun onAddButtonClick(view: View?) {
        openAddCardDialog()
    }

    private fun openAddCardDialog() {
        PageSelectionFragment.Companion.show(this, 11)
    }

    private fun applyLottieComposition(composition: LottieComposition) {
        lottieDrawable.setComposition(composition)
    }

    /**
     * Wraps the chosen profile id with an ADD action; the resulting token arrives later through
     * the digestToken observer, which opens the web view.
     */
    override fun onPageSelected(profileId: String) {
        val wrapper = BonusCardsDigest(profileId)
        val link = ItemDigestLink(ActionType.ADD, wrapper)
        viewModel.requestDigestToken(link)
    }

    private fun observeBonusCards() {
        viewModel.me.observe(this) { resource ->
            if (errorHelper.handleFragmentResult(resource, this, screenLoadingAnimator)) return@observe
            val userProfile = resource.data
            // Filters cards to the user's administered ids and keeps the query so later pages use
            // the same filter.
            bonusCardQP =createBonusCardQP(userProfile)
            viewModel.loadBonusCards(bonusCardQP )
        }

        viewModel.bonusCards.observe(this) { bonusCards ->
            if (errorHelper.handleFragmentResult(bonusCards, this,screenLoadingAnimator)) {
                return@observe
            }
             // An empty result hides the list and the fast scroller and fades the message in;
             // otherwise the list is shown, the message is made fully transparent, and the adapter
             // contents are replaced.
             if(bonusCards.data.items.isEmpty()){
                binding.recyclerView.visibility= View.GONE
                 binding.includedBinding.root.alpha=  1f
                 binding.includedEmptyBinding.fastScroller.hide()
             }else{
                 binding.recyclerView.visibility= View.VISIBLE
                 binding.includedBinding.root.alpha= 0f
                 val items = bonusCards.data.items
                 adapter.setItems(items)
             }
        }

        viewModel.nextBonusCards.observe(this) { resource ->
            if (!resource.isError()) {
                val items = resource.data.items
                adapter.addItems(items)
            }
        }

        viewModel.digestToken.observe(this, { resource ->
            val digestLink = resource.data
            WebViewActivity.launchFromFragment(
                this,
                digestLink,
                resultLauncher
            )
        })
    }

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private fun onResultReceived(result: ActivityResult) {
        // Only RESULT_OK reloads data, so a cancelled web flow leaves the current list untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    private fun createBonusCardQP(me: UserProfile): SearchQuery {
        // Wraps the user's administeredIds in an EntityRef, so only cards belonging to those
        // entities match.
        val eventQuery = BonusCardFilter(entityIds = EntityRef(me.administeredIds))

        return viewModel.buildQuery(eventQuery)
    }

    companion object {

        /**
         * Attaches an empty argument bundle; the fragment reads no arguments.
         */
        fun newInstance(): NfcSelectFragment {
            val args = Bundle()
            val fragment = NfcSelectFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onDialogResult(dialogFragment: DialogFragment, resultCode: Int) {
        super.onDialogResult(dialogFragment, resultCode)
        // Only dialog result code 6 deactivates the fragment; every other code gets just the base
        // handling.
        if (resultCode == 6) {
            setActive(false)
        }
    }

    override fun getName(): String {
        // Fixed identifier returned to the base class for this screen.
        return "nfc_select"
    }


    override fun inject() {
        // Fills the lateinit dependencies from the application component; this has to happen
        // before viewModel or the helpers are used.
        CitiesApplication.Companion.getInstance().appComponent.injectNfcSelect(this)
    }

    override fun onBonusCardClicked(bonusCardInterface: BonusCardItem) {
        attach(bonusCardInterface)
        reset()
    }
}

/*
 * Shows upcoming and past events as two pages of a ViewPager2 driven by EventsPagerAdapter, with
 * segmented-control tabs and a filter button. restoreArguments supplies the scope and entity id
 * that the pager adapter is built with. Tab taps move the pager, and page changes update the
 * selected tab and the filter button's visibility. Filter dialog results arrive through
 * ShareRouter: onItemSelected2 stores the preset and forwards it, and onRetry clears it.
 */
package com.evtevan.v2.features.events.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.pagepost.ui.CitiesBaseActivity
import app.ui.binding.EventDetailsBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.SegmentedControlView
import app.extensions.getSerializableCompat
import app.extensions.setVisibleIf
import app.filters.DatePreset
import app.filters.SearchScope
import formatting.DateFormatter
import app.ui.ErrorAndLoadingHelper
import app.image3.ImageLoader
import javax.inject.Inject
import app.share2.ShareRouter
import app.events.pager.EventsPagerAdapter

class EventListActivity : CitiesBaseActivity(), ShareRouter, SegmentedControlView.Listener {

    @Inject lateinit var themeRepository: ImageLoader
    @Inject lateinit var preferences: ErrorAndLoadingHelper
    @Inject lateinit var dateFormatter: DateFormatter
    private var model: ViewModel? = null
    private lateinit var vpAdapter: EventsPagerAdapter

    /**
     * The last chosen preset, passed to the dialog so it reopens with that row checked; null means
     * no filter.
     */
    private var filter: DatePreset? = null
    private lateinit var entityId: String
    private lateinit var eventOf: SearchScope
    private lateinit var binding: EventDetailsBinding

    private fun showFilterDialog() {
        EventFilterDialog.show(this, filter, binding.ivFilter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViewPager reads binding, eventOf and entityId, which must already be set when
        // super.onCreate returns, or the lateinit access throws.
        setupViewPager()
    }

    private fun setupViewPager() {
        vpAdapter = EventsPagerAdapter(this, eventOf, entityId)
        binding.pager.adapter = vpAdapter
        // The first child of a ViewPager2 is its inner RecyclerView; the type check guards the
        // cast before the overscroll glow is turned off.
        val errorView = binding.pager.getChildAt(0)
        if (errorView is RecyclerView) errorView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The filter only applies to the upcoming events page
                binding.ivFilter.setVisibleIf(position == 0)
                // Keeps the tabs in step when the user swipes instead of tapping.
                binding.segmentedControl.setSelectedView(getTabViewAt(position))
            }
        })
    }

    override fun createContentView(): View {
        binding = EventDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Any position other than 0 maps to the past tab.
     */
    private fun getTabViewAt(position: Int): View =
        when (position) {
            0 -> binding.tvUpcoming
            else -> binding.tvPast
        }

    override val viewModel: ViewModel? get() = model

    override fun applyBackgroundColor() {
        binding.bottomFrame.setBackgroundColor(themeColors().backgroundColor)
    }

    override fun onRetry() {
        // Cleared here so the next dialog opens with no row checked.
        filter = null
        vpAdapter.onRetry()
    }

    override fun onItemSelected2(filter: DatePreset) {
        this.filter = filter
        vpAdapter.onItemSelected2(filter)
    }

    override fun onItemSelected(item: View) {
        val viewId = item.id
        when (viewId) {
            // Setting currentItem fires onPageSelected, which then updates the tab and filter
            // visibility; other view ids are ignored.
            R.id.tv_past -> binding.pager.currentItem = 1
            R.id.tv_upcoming -> binding.pager.currentItem = 0
        }
    }

    override fun onItemReselected(item: View) {
        binding.pager.currentItem
    }

    override fun onDialogResult(dialogFragment: DialogFragment, buttonCode: Int) {
        super.onDialogResult(dialogFragment, buttonCode)
        if(buttonCode == 6) finish()
    }

    /**
     * Returns true only when both the entity id ("id") and the scope ("type") are present, the
     * keys start writes.
     */
    override fun restoreArguments(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            entityId = savedInstanceState.getString(ARG_U_ID) ?: return false
            eventOf = savedInstanceState.getSerializableCompat("type", SearchScope::class.java) ?: return false
            return true
        }
        return false
    }

    public override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectEventList(this)
    }

    override fun setupListeners() {
        // The activity listens to both the segmented control and the toolbar.
        binding.segmentedControl.addListener(this)
        binding.toolbar.setToolbarListener(this)
        binding.ivFilter.setOnClickListener { showFilterDialog() }
    }

    companion object Launcher {

        /**
         * Puts the scope under "type" and the entity id under "id".
         */
        fun start(context: Context, eventsOf: SearchScope, entityId: String) {
            val intent = Intent(context, EventListActivity::class.java)
            intent.putExtra("type", eventsOf)
            intent.putExtra("id", entityId)
            context.startActivity(intent)
        }
    }
}

/**
 * Private to this file, so the constant of the same name in BaseEventListFragment.kt does not
 * clash with it.
 */
private const val ARG_U_ID = "id"

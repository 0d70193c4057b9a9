/*
 * Shows a two-page pager linked to a segmented control with a bonus cards item and a history item.
 * Tapping an item moves the pager to its page. Every page change, whether from a tap or a swipe,
 * goes through one callback that logs a click event and selects the matching item, so the control
 * also follows swipes. The binding is created in createContentView and is lateinit, so it must be
 * assigned before setupListeners or setupViewPager read it.
 */
package com.evtevan.cities.features.bonus_world._features.wallet.ui.screens

import app.pager2.TabsPagerAdapter
import app.pagepost.ui.CitiesBaseActivity
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.ui.binding.PagerTabsBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.views.SegmentedControlView

class WalletActivity : CitiesBaseActivity() {

    private val pagerAdapter = TabsPagerAdapter(this)

    override fun applyTheme() {
        binding.content.setBackgroundColor(themeSystem().backgroundColor())
    }

    /**
     * Reads through to lifecycleOwner each time it is accessed.
     */
    override val viewModel: ViewModel? get() = lifecycleOwner

    override fun setupListeners() {
        // onItemReselected keeps the listener's default implementation
        binding.segmentedControl.setOnItemSelectedListener(object : SegmentedControlView.OnItemSelectedListener {
            override fun onItemSelected(item: View) {
                // Bonus cards maps to page 0 and history to page 1; this mapping must match the
                // positions in onPageSelected and the page order of pagerAdapter, and any other id
                // does nothing.
                when (item.id) {
                    binding.tvBonusCards.id -> {
                        binding.pager.currentItem = 0
                    }
                    binding.tvHistory.id -> {
                        binding.pager.currentItem = 1
                    }
                }
            }
        })
        binding.toolbar.setToolbarListener(this)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectWallet(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupViewPager()
    }

    private fun setupViewPager() {
        // After the adapter is attached, over-scroll glow is turned off on the pager's first child
        // if that child is a RecyclerView; the safe cast makes this step do nothing otherwise.
        binding.pager.adapter = pagerAdapter
        (binding.pager.getChildAt(0) as? RecyclerView)?.overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe also lands here, so it is logged as a CLICK on that page's button too;
                // positions other than 0 and 1 are ignored.
                when (position) {
                    0 -> {
                        tracker().trackEvent(
                            this@WalletActivity,
                            ActionType.CLICK,
                            ButtonAction.BONUS_CARDS
                        )
                        binding.segmentedControl.selectItem(binding.tvBonusCards)
                    }
                    1 -> {
                        tracker().trackEvent(
                            this@WalletActivity,
                            ActionType.CLICK,
                            ButtonAction.HISTORY
                        )
                        binding.segmentedControl.selectItem(binding.tvHistory)
                    }
                }
            }
        })
    }

    override fun createContentView(): View {
        binding = PagerTabsBinding.inflate(layoutInflater)
        return binding.root
    }

    lateinit var binding: PagerTabsBinding

    private var lifecycleOwner: ViewModel? = null

    companion object {

        /**
         * Launches with a plain intent and no extras, so the screen takes no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WalletActivity::class.java))
        }

    }
}

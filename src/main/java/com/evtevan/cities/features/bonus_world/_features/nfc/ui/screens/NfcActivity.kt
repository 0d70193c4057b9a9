/*
 * Runs the bonus-world NFC screen: it reacts to scanned tags, writes an empty record to clear a
 * tag, and decides by user role whether to show a title prompt or a tabbed pager. A PendingIntent
 * built in onCreate targets this single-top activity and is handed to nfcHelper in onResume and
 * withdrawn in onPause, so tags come back through onNewIntent. That method either clears the tag,
 * when the scan tutorial dialog is open, or parses the NDEF payload according to the current pager
 * page. The profile and card data from the view model set hasAdminCards, which decides whether the
 * pager has one page or two. pendingNfcCodeId is set when an edit or scan is requested and is
 * consumed, by deleting that code, once AddNfcActivity returns OK or a tag is cleared.
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pagepost.ui.CitiesBaseActivity
import app.bonus.BonusCardItem
import bonus.viewmodel.BonusHubViewModel
import graphics.utils.toColorStateList
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialog
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.ItemList
import app.ui2.Resource
import app.ui2.TextHolder
import app.ui.binding.TabToolbarPagerBinding
import app.ui.ErrorAndLoadingHelper
import app.injection2.SaveStateFactory
import app.bonus.BonusCardFilter
import app.bonus.NfcCodeFilter
import app.image3.ImageLoader
import javax.inject.Inject
import loading.ScreenLoadingAnimator
import nfc.NfcHelper
import org.json.JSONException
import org.json.JSONObject
import pager.TabsPagerAdapter
import pager.setCount
import app.pagemodel.Page
import app.selection.Selection
import app.model3.UserProfile
import java.nio.charset.StandardCharsets

class NfcActivity: CitiesBaseActivity(), NfcConfigurationFragment.NfcConfigurationListener {
    @Inject
    lateinit var viewModelFactory: BonusHubViewModel.ViewModelFactory

    @Inject
    lateinit var appSettings: ImageLoader

    @Inject
    lateinit var errorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var nfcHelper: NfcHelper

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    /**
     * The view model is created lazily through SaveStateFactory wrapping the injected factory, so
     * it is first built when something reads viewModel, after injection has run.
     */
    override val viewModel: BonusHubViewModel by viewModels { createViewModelFactory() }
    private val adapter = TabsPagerAdapter(this)

    private lateinit var binding: TabToolbarPagerBinding
    /**
     * The code being replaced or cleared; it is deleted only after the matching step succeeds, and
     * reset on dialog close or after any launcher result.
     */
    private var pendingNfcCodeId: String? = null
    /**
     * Decides whether updateTabs shows one page or two; onUserLoaded writes it from the profile,
     * then onCardsLoaded overwrites it from the loaded cards.
     */
    private var hasAdminCards = false

    /**
     * Every other method reads binding, so they all rely on this assignment having run first.
     */
    override fun createContentView() = TabToolbarPagerBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun setupListeners() {
        binding.titleView.setOnClickListener(::onAddClick)
        binding.toolbar.setToolbarListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.title = TextHolder(R.string.bonus_world_nfc)
        screenLoadingAnimator.bind(binding.root)
        updateVisibility()
        hideTabs()
        // The user's role decides what the screen offers; onUserLoaded reads it from the profile loaded here.
        viewModel.loadAll()
    }

    /**
     * Keeps the old code id so onAddNfcResult can delete it once the replacement flow returns
     * RESULT_OK.
     */
    override fun onEditRequested(bonusCard: BonusCardItem, nfcCodeId: String) {
        pendingNfcCodeId = nfcCodeId
        AddNfcActivity.launchForBonusCard(this, bonusCard, resultLauncher)
    }

    override fun observeViewModel() {
        viewModel.meLiveData.observe(this) { onUserLoaded(it) }
        viewModel.profilesLiveData.observe(this) { onCardsLoaded(it) }
        viewModel.resultLiveData.observe(this) { handleNfcResult(it) }
    }

    private fun onAddClick(view: View) {
        startNfcScan()
    }

    private fun refreshState() {
        updateVisibility()

        if (nfcHelper.isSuperAdministrator) {
            updateTabs()
        } else {
            hideTabs()
        }
    }

    /**
     * Exits early on a load error, for non-super-administrators, and when the user administers
     * nothing. Only a super administrator with admin ids or admin rights reaches loadAdminItems,
     * whose result arrives in onCardsLoaded.
     */
    private fun onUserLoaded(resource: Resource<UserProfile>) {
        if (errorHelper.handleResult(resource, this, null)) {
            screenLoadingAnimator.hide()
            resetAdminState()
            return
        }
        if (!nfcHelper.isSuperAdministrator) {
            screenLoadingAnimator.hide()
            updateVisibility()
            hideTabs()
            return
        }
        // For example, an empty idsAdminOf with hasAdminRights true still counts as an admin, but
        // the filter built below then has no ids.
        hasAdminCards = resource.data.idsAdminOf.isNotEmpty() || resource.data.hasAdminRights
        if (!hasAdminCards) {
            screenLoadingAnimator.hide()
            resetAdminState()
            return
        }
        viewModel.loadAdminItems(viewModel.createQuery(viewModel.createFilterForIds(resource.data.idsAdminOf)))
    }

    private fun onCardsLoaded(cards: Resource<ItemList<Page>>) {
        if (errorHelper.handleResult(cards, this, screenLoadingAnimator)) {
            return
        }
        val cardItems = cards.data.items
        hasAdminCards = cardItems.any { it.hasServiceFlag(11) }
        refreshState()
    }

    /**
     * A selection with both ends set opens the configuration dialog for that range; a null
     * selection, or one missing either end, goes to adding a new code instead.
     */
    private fun handleNfcResult(result: Selection?) {
        val start = result?.getStart()
        val end = result?.getEnd()
        if (start != null && end != null) {
            NfcConfigurationFragment.show(this, start, end)
        } else {
            AddNfcActivity.launch(this, launcher = resultLauncher)
        }
    }

    /**
     * Resets hasAdminCards first, so a super administrator is shown a single-page pager with
     * hidden tabs, while other users see the title and subtitle.
     */
    private fun resetAdminState() {
        hasAdminCards = false
        if (!nfcHelper.isSuperAdministrator) {
            showContent()
            hideTabs()
        } else {
            hideContent()
            updateTabs()
        }
    }

    private fun showContent() {
        binding.subtitleView.visibility = View.VISIBLE
        binding.titleView.visibility = View.VISIBLE
    }

    /**
     * Super administrators get the pager in place of this prompt, so the two views are never shown
     * together by this method.
     */
    private fun updateVisibility() {
        binding.subtitleView.visibility = if (nfcHelper.isSuperAdministrator) View.GONE else View.VISIBLE
        binding.titleView.visibility = if (nfcHelper.isSuperAdministrator) View.GONE else View.VISIBLE
    }
    /**
     * With admin cards the adapter has two pages, codes and cards, and visible tabs; otherwise
     * only page 0 exists, so onNewIntent always sees currentItem 0.
     */
    private fun updateTabs() {
        if (hasAdminCards) {
            adapter.setCount(2)
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            adapter.setCount(1)
            binding.tabLayout.visibility = View.GONE
        }
        binding.pager.visibility = View.VISIBLE
    }

    private fun hideContent() {
        binding.subtitleView.visibility = View.GONE
        binding.titleView.visibility = View.GONE
    }

    private fun hideTabs() {
        binding.tabLayout.visibility = View.GONE
        binding.pager.visibility = View.GONE
    }

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Any result clears the pending id, but only RESULT_OK deletes the old code. A cancelled edit
     * therefore keeps the existing code.
     */
    private fun onAddNfcResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            pendingNfcCodeId?.let { viewModel.deleteNfcCode(it) }
        }
        pendingNfcCodeId = null
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, NfcActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Android 12 and later require an explicit mutability flag. Mutable lets the system add
        // the tag extras to this intent when it delivers it.
        nfcPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, 0)
        }
        // Регистрируем лаунчер в методе onCreate
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onAddNfcResult(result)
        }

        setupViewPager()
        // Only super administrators wait for profile and card data, so only they get the loading
        // overlay. It is hidden again in onUserLoaded or through errorHelper.
        if (nfcHelper.isSuperAdministrator) {
            screenLoadingAnimator.show()
        }
    }

    override fun onStop() {
        val fragment = supportFragmentManager.findFragmentByTag("nfc_configuration")
        if (fragment is NfcConfigurationFragment) {
            // By onStop the fragment manager may already have saved state, where a plain dismiss
            // would throw.
            fragment.dismissAllowingStateLoss()
        }
        super.onStop()
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNfc(this)
    }
    private fun setupViewPager() {
        binding.pager.adapter = adapter

        // ViewPager2 hosts its pages in an internal RecyclerView as child 0. Turning off
        // overscroll there removes the edge glow.
        val pageRecyclerView: View? = binding.pager.getChildAt(0)
        if (pageRecyclerView is RecyclerView) {
            pageRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }


    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            getString(
                when (position) {
                    0 -> R.string.title_code_collection
                    1 -> R.string.title_card_collection
                    else -> 0
                }
            )
        )
    }


    /**
     * Clearing takes priority: while a NfcScanTutorialFragment is under the "nfc_clear" tag, the
     * tag is wiped and no payload is parsed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        if (tag != null) {
            val fragment = supportFragmentManager.findFragmentByTag("nfc_clear")
            if (fragment is NfcScanTutorialFragment) {
                handleClearTag(tag, fragment)
                return
            }
        }

        val messages = nfcHelper.parseIntent(intent)
        // Page 0 is the code collection tab, yet its payloads go to the bonus-card handler; page 1
        // goes to the code handler.
        when (binding.pager.currentItem) {
            0 -> handleBonusCardMessages(messages)
            1 -> handleNfcCodeMessages(messages)
        }
    }

    private fun handleClearTag(tag: Tag, fragment: NfcScanTutorialFragment) {
        // A single TNF_EMPTY record with no type, id or payload; writing it replaces whatever the
        // tag held.
        val message = NdefMessage(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null))

        if (nfcHelper.handleTag(tag, message)) {
            fragment.dismiss()

            // Posted so the confirmation dialog opens after this intent handling returns, once the
            // tutorial dismissal has been queued.
            Handler().post { showClearedDialog() }

            pendingNfcCodeId?.let {
                viewModel.deleteNfcCode(it)
                pendingNfcCodeId = null
            }
        } else {
            MessageDialog.show(this, MessageDialog.DialogData(
                    message = TextHolder(R.string.error_message_nfc_clear_error),
                    positiveButton = TextHolder(android.R.string.ok)
            ))
        }
    }

    private fun showClearedDialog() {
        MessageDialog.show(this,
                MessageDialog.DialogData(
                        title = TextHolder(R.string.nfc_code_cleared_dialog_title),
                        message = TextHolder(R.string.nfc_code_cleared_dialog_message),
                        positiveButton = TextHolder(android.R.string.ok)
                )
        )
    }

    /**
     * Empty messages, malformed JSON or a missing field all fall back to adding a new code.
     * getString throws JSONException when a key is absent.
     */
    private fun handleNfcCodeMessages(messages: List<NdefMessage>) {
        if (messages.isNotEmpty()) {
            try {
                // Only the first record of the first message is read, decoded as UTF-8 JSON.
                val jsonData = String(messages[0].records[0].payload, StandardCharsets.UTF_8)

                val nfcCodeJson = JSONObject(jsonData)
                val nfcCodeId = nfcCodeJson.getString("_id")
                val nfcCodeKey = nfcCodeJson.getString("key")

                val bonusCardId = nfcCodeJson.getString("bonuscardid")

                // For example, a payload {"_id":"a","key":"k","bonuscardid":"b"} loads bonus card
                // "b" and NFC code "a", each through a single-id filter.
                viewModel.loadBonusCard(buildBonusCardRequest(bonusCardId))
                viewModel.loadNfcCode(buildNfcCodeRequest(nfcCodeId))
            } catch (e: JSONException) {
                e.printStackTrace()

                AddNfcActivity.launch(this, launcher = resultLauncher)
            }
        } else {
            AddNfcActivity.launch(this, launcher = resultLauncher)
        }
    }

    private fun buildBonusCardRequest(bonusCardId: String) =
        viewModel.createBonusCardQP(BonusCardFilter(ids = listOf(bonusCardId)))

    private fun buildNfcCodeRequest(nfcCodeId: String) =
        viewModel.createNfcCodedQP(NfcCodeFilter(listOf(nfcCodeId)))

    /**
     * The parse only checks that "_id" and "key" exist. On success the raw messages go to the
     * detail screen; on failure nothing is shown and the error is only printed.
     */
    private fun handleBonusCardMessages(messages: List<NdefMessage>) {
        if (messages.isNotEmpty()) {
            try {
                val jsonData = String(messages[0].records[0].payload, StandardCharsets.UTF_8)

                val cardJson = JSONObject(jsonData)
                val cardId = cardJson.getString("_id")
                val cardKey = cardJson.getString("key")

                SeldeNexDetailActivity.start(this, messages)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun startNfcScan() {
        nfcHelper.startScan(this)
    }

    @Suppress("DEPRECATION")
    private lateinit var nfcPendingIntent: PendingIntent

    override fun onResume() {
        super.onResume()
        // Включаем NFC
        nfcHelper.enable(this, nfcPendingIntent, null, null)

        // Super administrators reload everything on each resume, since admin rights decide the
        // layout. Other users only need their visibility reapplied.
        if (nfcHelper.isSuperAdministrator) {
            viewModel.loadAll()
        } else {
            refreshState()
        }
    }
    override fun onPause() {
        // Выключаем NFC
        nfcHelper.disable(this)
        super.onPause()
    }

    override fun applyTheme() {
        binding.root.setBackgroundColor(themeColors.bgColor())
        binding.tabLayout.setSelectedTabIndicatorColor(themeColors.accent())
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(themeColors.accent()))
        binding.tabLayout.tabTextColors = themeColors.accent().toColorStateList()

        binding.subtitleView.setTextColor(themeColors.textColor)
        binding.titleView.setTextColor(themeColors.accent().toColorStateList())
        binding.titleView.background = themeColors.tintAnimationDefault()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }

    /**
     * The configuration dialog is dismissed first and the tutorial is posted to the next loop
     * turn, so the two dialogs never overlap. The tutorial's presence then routes the next tag to
     * clearing.
     */
    override fun onScanRequested(nfcCodeId: String, nfcConfigurationDialogFragment: NfcConfigurationFragment) {
        pendingNfcCodeId = nfcCodeId
        nfcConfigurationDialogFragment.dismiss()
        Handler().post { showNfcConfigurationDialog() }
    }

    private fun showNfcConfigurationDialog() {
        NfcScanTutorialFragment.show(this)
    }

    /**
     * Closing any dialog drops the pending id, so no later result or scan deletes a code the user
     * backed out of.
     */
    override fun onDialogClosed(fragment: DialogFragment, requestCode: Int) {
        super.onDialogClosed(fragment, requestCode)
        pendingNfcCodeId = null
    }

    companion object {
        /**
         * No extras are passed; all state is loaded after the activity starts.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NfcActivity::class.java))
        }
    }
}

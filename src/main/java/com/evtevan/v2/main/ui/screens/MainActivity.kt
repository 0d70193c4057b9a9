/*
 * Hosts the bottom-navigation tabs, routes launch intents (deep links, push notification extras,
 * NFC NDEF tags) to detail screens, and carries out the actions its view model emits. Tab changes
 * go in a loop: a nav tap or back press sends TabSelected to the view model, whose ShowTab action
 * returns through eventCollector to handleSelectTab and showTabFragment. pendingTabs is the back
 * stack of tabs the user left, and pendingEnvironment holds a deep link's environment conflict
 * until a tab is shown and the user answers the dialog. Deep links are routed in onCreate, push
 * and NDEF intents in onPostCreate, and later intents are posted to the main looper with their
 * handled flags reset.
 */
package com.evtevan.v2.main.ui.screens

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bonusworld.ui.BonusWorldHomeFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment as ConfirmationDialog
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageWebViewActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import com.evtevan.v2.features.notifications.ui.screens.NotificationGenericFragment
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.search.ui.screens.SearchFragment
import com.evtevan.v2.features.user.ui.screens.UserFragment
import com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet
import app.pagepost.ui.CitiesBaseActivity
import app.ui.binding.MainTabsBinding
import app.deeplink.DeepLinkRouter
import app.deeplink.InAppUpdater as InAppUpdateManager
import dialogs.PromptDialog
import app.either.valueOrNull
import app.config.AppEnvironment
import app.ui.environment.EnvironmentSwitchFragment
import app.feed.ui.FeedFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.mainscreen.HomeViewModel
import app.mainscreen.MainAction
import app.mainscreen.MainEvent
import app.mapper6.ExtendedItemMapper
import app.mapper6.ServiceItemMapper
import app.notification.NotificationListener
import app.notification.NotificationReceiver
import org.json.JSONException
import org.json.JSONObject
import app.ui.PermissionChecker.checkPermissions
import app.permissions.PermissionGroup
import app.permissions.PermissionStatus
import app.preferences.AppPreferences
import app.messages.Event
import scrolling.ScrollToTopTarget as ScrollableFragment
import app.span.BoldSpan
import app.imaging.SessionStore
import timber.log.Timber
import app.ui2.TextHolder as DialogText
import app.extensions.className
import app.extensions.isLaunchedFromHistory
import app.extensions.setSpanSafely
import app.injection2.SaveStateFactory
import java.nio.charset.StandardCharsets
import kotlin.reflect.KClass

class MainActivity :
    CitiesBaseActivity(),
    EnvironmentSwitchFragment.EnvironmentSelectionListener,
    NotificationListener {
    /**
     * Back stack of tab ids the user navigated away from. onBottomNavItemSelected removes an id
     * before re-adding it, so each id appears at most once and the last element is the most
     * recently left tab.
     */
    private val pendingTabs: ArrayList<Int> = arrayListOf()
    /**
     * Built with this activity as its NotificationListener. It is registered in onCreate and
     * unregistered in onDestroy, so it only delivers while the activity exists.
     */
    private val broadcastReceiver = NotificationReceiver(this)
    /**
     * These lateinit fields are filled by injectDependencies through appComponent.injectMain.
     * Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var nfcHelper: nfc.NfcHelper
    lateinit var pushNotificationDomainMapper: ExtendedItemMapper
    lateinit var sharedPreferences: SessionStore
    lateinit var pushNotificationHashmapDomainMapper: ServiceItemMapper
    lateinit var sharedPrefs: AppPreferences

    private lateinit var binding: MainTabsBinding
    lateinit var factory: HomeViewModel.HomeViewModelFactory
    /**
     * Created lazily through createViewModelFactory, which wraps the injected factory, so the
     * first access must come after injection.
     */
    override val viewModel: HomeViewModel by viewModels(factoryProducer = { createViewModelFactory() })

    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private lateinit var inAppUpdateManager: InAppUpdateManager

    /**
     * Non-null while a deep link pointed at another environment. Each handleSelectTab call shows
     * the switch dialog again until onDialogResult with code 14 clears it.
     */
    private var pendingEnvironment: AppEnvironment? = null

    // Event collectors

    private val eventCollector =
        FlowCollector<MainAction> { action ->
            Timber.i(
                """
                ----------------------------------------
                EVENT
                ${action::class.className()} $action
                """.trimIndent(),
            )
            // Dispatches each MainAction subtype. StartOnboarding clears the task, so this
            // activity goes away with it.
            when (action) {
                is MainAction.LabelledAction.FooterAction -> handleCityEvent(action)
                is MainAction.LabelledAction.BadgeAction -> handlePageEvent(action)
                is MainAction.ShowReactionUpdateDialog -> showHighlightedDialog(action)
                is MainAction.ShowTab -> handleSelectTab(action)
                is MainAction.ToggleNotificationBadge -> handleBottomNavVisibilityEvent(action)
                is MainAction.StartOnboarding ->
                    OnboardingActivityV2.start(
                        this@MainActivity,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    )
                is MainAction.LabelledAction.HeaderAction -> handleArticleEvent(action)
                is MainAction.LabelledAction.TooltipAction -> handleEventEvent(action)
                is MainAction.LabelledAction.IconAction -> handlePostEvent(action)
            }
        }

    // Deep link handler

    private fun handleDeepLinkIntent(
        savedInstanceState: Bundle?,
        intent: Intent?,
    ): Boolean {
        // A restored state means the launch intent was already routed before recreation.
        // onNewIntent passes null here so new links are always routed.
        if (savedInstanceState != null) return false
        if (intent == null) return false

        // An intent without a data URI is not a deep link.
        val uri = intent.dataString ?: return false
        return when (val result = DeepLinkRouter.route(this, uri)) {
            is DeepLinkRouter.RouteResult.Handled -> {
                true
            }

            is DeepLinkRouter.RouteResult.RouteError.WrongEnvironment -> {
                // The environment switch is offered only once a tab is showing, so the conflict is
                // stored here instead of being acted on now.
                pendingEnvironment = result.targetEnvironment
                // Dialog will be shown when the user is on a tab fragment (in handleSelectTab).
                false
            }

            is DeepLinkRouter.RouteResult.RouteError -> {
                false
            }
        }
    }

    // NDEF handler

    private var ndefHandled = false

    /**
     * Opens the bonus card detail for an NFC launch whose first record holds a JSON payload. It
     * runs at most once per intent, guarded by ndefHandled.
     */
    private fun handleNdefIntent(
        savedInstanceState: Bundle?,
        intent: Intent?,
    ) {
        if (savedInstanceState != null) return
        if (intent == null) return

        // An empty list means the intent carries no NDEF messages, and nothing happens.
        val payloads = nfcHelper.getNdefMessages(intent)

        // Intents re-delivered from the recents list are skipped, so reopening the app does not
        // relaunch the card.
        if (payloads.isNotEmpty() &&
            !intent.isLaunchedFromHistory() &&
            !ndefHandled
        ) {
            // Set before parsing, so a payload that fails to parse is not retried for the same
            // intent.
            ndefHandled = true

            try {
                // Only the first record of the first message is read, decoded as UTF-8 JSON.
                val ndef = payloads[0] as NdefMessage
                val payloadBytes = ndef.records[0].payload
                val jsonPayload =
                    JSONObject(
                        String(payloadBytes, StandardCharsets.UTF_8),
                    )
                // Both values are discarded. getString throws JSONException when "_id" or "key" is
                // missing or null, which skips the launch below.
                jsonPayload.getString("_id")
                jsonPayload.getString("key")

                // get bonus card detail
                SeldeNexDetailActivity.launchFromNdef(this, payloads)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    // Push notification handler

    private var pushHandled = false

    /**
     * Returns true when the intent was taken as a push notification, even when no Event could be
     * built from it. handleNewIntentDeferred uses that result to refresh fragments.
     */
    private fun handlePushNotificationIntent(
        savedInstanceState: Bundle?,
        intent: Intent?,
    ): Boolean {
        // NFC launches are left to handleNdefIntent, so their extras are not read as push data.
        if (intent?.action == NfcAdapter.ACTION_NDEF_DISCOVERED) return false
        if (savedInstanceState != null) return false
        if (intent == null) return false

        // pushHandled stops repeat routing of the same intent. handleNewIntentDeferred resets it
        // for each new intent.
        if (!intent.isLaunchedFromHistory() && !pushHandled) {
            // First tries a ready-made parcelable Event under "notification_data".
            var pushDomainModel =
                IntentCompat.getParcelableExtra(
                    intent,
                    "notification_data",
                    Event::class.java,
                )

            // Fallback for data delivered as plain extras. Only String-valued extras enter the
            // map, because getStringExtra returns null for other types. For example, extras
            // {a:"x", b:5} map to {a:"x"}.
            if (pushDomainModel == null) {
                val extra =
                    intent.extras ?: return false
                val keys =
                    extra.keySet() ?: return false
                val data = emptyMap<String, String>().toMutableMap()
                keys.forEach { key ->
                    intent.getStringExtra(key)?.let { value ->
                        data[key] = value
                    }
                }

                // A failed mapping yields null here rather than an exception.
                pushDomainModel = pushNotificationHashmapDomainMapper.mapItem(data).valueOrNull()
            }

            // Set before routing, so an intent whose model stayed null is still treated as handled
            // and returns true.
            pushHandled = true

            // handle Push Notification routing
            when (pushDomainModel) {
                is Event.PingEvent -> {
                    NotificationCenterActivity.start(this)
                }

                is Event.RefreshEvent -> {
                    NotificationCenterActivity.start(this)
                }

                is Event.Generic -> {
                    NotificationGenericFragment.show(
                        this,
                        DialogText(pushDomainModel.title),
                        DialogText(pushDomainModel.body),
                    )
                }

                is Event.PublishedPost -> {
                    PostDetailActivity.start(
                        this,
                        pushDomainModel.postId,
                    )
                }

                is Event.GarbageReminderV1 -> {
                    // The clusters base URL gets a trailing slash and is formatted into the
                    // calendar URL together with the entity and calendar ids.
                    val clustersUrl =
                        CitiesApplication
                            .instance
                            .environmentConfig()
                            .clustersUrl() + "/"
                    val webViewUrl =
                        getString(
                            R.string.url_not_central_garbage_calendar_web_view,
                            clustersUrl,
                            pushDomainModel.entityId,
                            pushDomainModel.garbageCalendarId,
                        )
                    GarbageWebViewActivity.start(
                        this,
                        webViewUrl,
                        pushDomainModel.garbageCalendarName,
                        pushDomainModel.garbageCalendarId,
                    )
                }

                is Event.GarbageReminderV2 -> {
                    WasteAreaBottomSheet.showFrom(
                        this,
                        pushDomainModel.garbageAreaId,
                        pushDomainModel.address,
                        pushDomainModel.cityId,
                    )
                }

                is Event.Report -> {
                    ReportDetailActivity.start(
                        this,
                        pushDomainModel.reportId,
                    )
                }

                is Event.AckEvent -> {
                    NotificationCenterActivity.start(this)
                }

                is Event.CanceledEvent -> {
                    EventDetailActivity.start(this, pushDomainModel.eventId)
                }

                // Nothing opens, but the intent still counts as consumed.
                null -> Unit
            }
            return true
        }
        return false
    }

    // Private permissions handler

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val group =
                checkPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                )
            // Only the first entry's status decides whether to request. An empty list means no
            // request.
            val firstPermissionInfo =
                if (group.permissions.isNotEmpty()) {
                    group
                        .permissions[0]
                } else {
                    null
                }
            if (firstPermissionInfo?.status == PermissionStatus.PERMISSION_NEEDS_REQUEST) {
                // Stored flags for these permissions are cleared before the system prompt. The
                // request uses request code 3.
                sharedPrefs.clearFlags(group.neededPermissions)
                ActivityCompat.requestPermissions(this, group.neededPermissions, 3)
            }
        }
    }

    // Private

    private fun handleBottomNavVisibilityEvent(event: MainAction.ToggleNotificationBadge) {
        updateBottomNavVisibility(event.show)
    }

    /**
     * An unknown tab id falls back to MY_CITY, and that id is persisted so later starts use a
     * valid tab.
     */
    private fun handleSelectTab(action: MainAction.ShowTab) {
        var tabId = action.tabId
        val selectedTab =
            Tab.fromTabId(tabId) ?: run {
                tabId = Tab.MY_CITY.tabId
                sharedPreferences.setSelectedBottomTab(tabId)
                return@run Tab.MY_CITY
            }

        binding.navigation.menu
            .findItem(
                tabId,
            )?.isChecked = true
        showTabFragment(selectedTab.kClass)

        // A deep link environment conflict was deferred: show the switch dialog now.
        if (pendingEnvironment != null) {
            ConfirmationDialog.show(
                this,
                ConfirmationDialog.DialogData(
                    action = 14,
                    title = DialogText(R.string.app_bar_title_environment_switch),
                    text = DialogText(R.string.environment_switch_body),
                    proceed = DialogText(R.string.environment_switch_positive),
                    abort = DialogText(R.string.generic_cancel),
                ),
            )
        }
    }

    /**
     * Each tab fragment is tagged with its canonical class name, so it is added once and then only
     * shown or hidden, keeping its state. For example, going HOME to SEARCH the first time hides
     * FeedFragment and adds SearchFragment; going back hides SearchFragment and shows the existing
     * FeedFragment.
     */
    private fun showTabFragment(c: KClass<out Fragment>) {
        val foundFragment =
            supportFragmentManager.findFragmentByTag(
                c.java.canonicalName,
            )
        val visibleFragments =
            supportFragmentManager.fragments.filter {
                it.isVisible
            }

        supportFragmentManager
            .beginTransaction()
            .apply {
                setReorderingAllowed(true)

                // Fragments currently displayed as dialogs stay visible. Every other visible
                // fragment is hidden.
                visibleFragments
                    .filter {
                        (it as? DialogFragment)?.showsDialog != true
                    }.forEach {
                        hide(it)
                    }

                if (foundFragment == null) {
                    add(binding.fragmentContainer.id, c.java, null, c.java.canonicalName)
                } else {
                    show(foundFragment)
                }
            }.commit()
    }

    /**
     * The HOME tab gets an accent-colored badge when there are unread messages and loses it
     * otherwise.
     */
    private fun updateBottomNavVisibility(hasUnreadMessages: Boolean) {
        if (hasUnreadMessages) {
            binding.navigation
                .getOrCreateBadge(Tab.HOME.tabId)
                .setBackgroundColor(themeColors().accentColor)
        } else {
            binding.navigation.removeBadge(Tab.HOME.tabId)
        }
    }

    /**
     * ColorStateList returns the color of the first state set that matches, in array order.
     * Pressed gives primary, then selected gives secondary, focused gives primary, and disabled
     * gives disabledColor. The empty set matches everything else, so an enabled, unselected, idle
     * item also uses disabledColor. A selected item that is pressed shows primary because pressed
     * is checked first.
     */
    private fun setupBottomNavigation() {
        val bottomNavColors =
            intArrayOf(
                themeColors().primaryColor,
                themeColors().secondaryColor,
                themeColors().primaryColor,
                themeColors().disabledColor,
                themeColors().disabledColor,
            )

        val bottomNavStates =
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(),
            )

        val bottomNavColorList =
            ColorStateList(
                bottomNavStates,
                bottomNavColors,
            )

        binding.navigation.apply {
            setBackgroundColor(themeColors().backgroundColor)
            itemTextColor = bottomNavColorList
            itemIconTintList = bottomNavColorList
            setOnItemSelectedListener {
                onBottomNavItemSelected(it)
            }
            setOnItemReselectedListener {
                onBottomNavItemReselected(it)
            }
        }
    }

    /**
     * An id outside Tab returns false, and the nav does not select it. The tab being left is moved
     * to the end of pendingTabs. For example, [HOME, SEARCH] with HOME current and USER tapped
     * becomes [SEARCH, HOME]. The fragment swap itself waits for the view model's ShowTab.
     */
    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        val selectedTab = Tab.fromTabId(item.itemId) ?: return false

        val currentTabId = binding.navigation.selectedItemId
        if (pendingTabs.contains(currentTabId)) {
            pendingTabs.remove(currentTabId)
        }
        pendingTabs.add(currentTabId)

        viewModel.onUserAction(MainEvent.TabSelected(selectedTab.tabId))
        return true
    }

    /**
     * Reselecting the current tab scrolls every visible fragment that implements ScrollToTopTarget
     * back to its top.
     */
    private fun onBottomNavItemReselected(item: MenuItem) {
        supportFragmentManager.fragments
            .filter { it.isVisible }
            .filterIsInstance<ScrollableFragment>()
            .forEach {
                it.scrollToTop()
            }
    }

    /**
     * Wraps the injected factory, so the view model is created through SaveStateFactory.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory = SaveStateFactory(factory)

    // Event handlers

    private fun showHighlightedDialog(action: MainAction.ShowReactionUpdateDialog) {
        // Bolds every double-quoted passage of the prompt text, quotes included. Each range runs
        // from the opening quote to one past the closing quote. For example, a "b" c "d" has
        // quotes at 2, 4, 8 and 10, giving ranges (2,5) and (8,11). An unpaired last quote ends
        // the loop and stays plain.
        val inputString = getString(R.string.dialog_prompt_body_highlighted)
        val spannable = SpannableStringBuilder(inputString)

        var startIndex = spannable.indexOf("\"", 0)
        var endIndex = spannable.indexOf("\"", startIndex + 1)
        val indices = mutableListOf<Pair<Int, Int>>()

        while (startIndex != -1 && endIndex != -1) {
            indices.add(startIndex to endIndex + 1)

            startIndex = spannable.indexOf("\"", endIndex + 1)

            endIndex = spannable.indexOf("\"", startIndex + 1)
        }

        indices.forEach { range ->
            spannable.setSpanSafely(
                BoldSpan(),
                range,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        PromptDialog.showDialog(
            this,
            icon = R.drawable.springroll,
            title = DialogText(R.string.dialog_prompt_header),
            spannableText = DialogText(spannable),
        )
    }

    /**
     * Each labelled action's label is passed as the identifier to the matching detail screen.
     */
    private fun handleCityEvent(action: MainAction.LabelledAction.FooterAction) {
        CityDetailActivity.start(this, action.label)
    }

    private fun handlePageEvent(action: MainAction.LabelledAction.BadgeAction) {
        PageDetailActivityV2.start(this, action.label)
    }

    private fun handlePostEvent(action: MainAction.LabelledAction.IconAction) {
        PostDetailActivity.start(this, action.label)
    }

    private fun handleArticleEvent(action: MainAction.LabelledAction.HeaderAction) {
        ArticleDetailActivity.start(this, action.label)
    }

    private fun handleEventEvent(action: MainAction.LabelledAction.TooltipAction) {
        EventDetailActivity.start(this, action.label)
    }

    // Base activity overrides

    override fun createContentView(): View {
        binding = MainTabsBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Both flows feed the same collector while the activity is at least STARTED. Collection is
     * cancelled on stop and restarted on start, so actions emitted while stopped are not handled
     * here then.
     */
    override fun observeEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.events.collect(eventCollector) }
                launch { viewModel.eventChannelFlow.collect(eventCollector) }
            }
        }
    }

    // Activity lifecycle overrides

    override fun onDialogResult(
        fragment: DialogFragment,
        requestCode: Int,
    ) {
        super.onDialogResult(fragment, requestCode)
        // Code 14 either applies a deferred deep-link environment or, with nothing pending, opens
        // the environment picker, whose choice arrives in onEnvironmentSelected. Code 15 reports
        // the reaction dialog. Other codes are ignored here.
        when (requestCode) {
            14 -> {
                val environment = pendingEnvironment
                if (environment != null) {
                    // Deep-link-driven switch after a deferred dialog.
                    pendingEnvironment = null
                    CitiesApplication.instance.setEnvironment(environment)
                } else {
                    EnvironmentSwitchFragment.showIn(this)
                }
            }

            15 -> {
                viewModel.onUserAction(MainEvent.ReactionDialogShown.instance)
            }
        }
    }

    /**
     * Called by the environment picker. Applies the chosen environment.
     */
    override fun onEnvironmentSelected(environment: AppEnvironment) {
        CitiesApplication.instance.setEnvironment(environment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav listeners are attached here, before any ShowTab can be taken in.
        setupBottomNavigation()
        // With no tab history, back finishes the activity. Otherwise the last left tab is popped
        // and re-requested through the view model. An id that no longer maps to a Tab is dropped
        // silently.
        onBackPressedDispatcher.addCallback {
            if (pendingTabs.isEmpty()) {
                finish()
            } else {
                pendingTabs.removeLastOrNull()?.let { previousTabId ->
                    Tab.fromTabId(previousTabId)?.let { previousTab ->
                        viewModel.onUserAction(MainEvent.TabSelected(previousTab.tabId))
                    }
                }
            }
        }
        inAppUpdateManager = InAppUpdateManager(this)
        // Listens for the push broadcast action. ContextCompat applies the exported flag that API
        // 33+ requires and ignores it on older versions.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter("com.evtevan.cities.pushNotifications"),
            ContextCompat.RECEIVER_EXPORTED,
        )
        // Before onStart, where the view model's first ShowTab is taken in: a link's environment conflict must be
        // remembered by then for handleSelectTab to offer the switch.
        handleDeepLinkIntent(savedInstanceState, intent)
    }

    /**
     * Unregisters the receiver and update manager before the base teardown.
     */
    override fun onDestroy() {
        unregisterReceiver(broadcastReceiver)
        inAppUpdateManager.unregister()
        super.onDestroy()
    }

    /**
     * Handling is posted to the main looper, so it runs only after the current message, including
     * this callback, has finished.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Handler(Looper.getMainLooper()).post {
            handleNewIntentDeferred(intent)
        }
    }

    /**
     * Passes null saved state so the restoration guards never block a new intent. The handled
     * flags are reset so each new intent is processed exactly once. After a push is routed, every
     * fragment that implements OnRefreshListener is asked to refresh.
     */
    private fun handleNewIntentDeferred(intent: Intent) {
        handleDeepLinkIntent(null, intent)
        pushHandled = false
        if (handlePushNotificationIntent(null, intent)) {
            supportFragmentManager.fragments.forEach {
                if (it is SwipeRefreshLayout.OnRefreshListener) {
                    it.onRefresh()
                }
            }
        }
        ndefHandled = false
        handleNdefIntent(null, intent)
    }

    /**
     * Push and NDEF routing run after onCreate and onStart have finished. The notification
     * permission request follows them.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        handlePushNotificationIntent(savedInstanceState, intent)
        handleNdefIntent(savedInstanceState, intent)
        requestNotificationPermission()
    }

    override fun onResume() {
        super.onResume()
        // The unread badge is reloaded on every resume.
        viewModel.onUserAction(MainEvent.ReloadUnreadNotificationBadge.instance)
    }

    /**
     * Fills the lateinit fields above from the application's component.
     */
    override fun injectDependencies() {
        CitiesApplication
            .instance
            .appComponent
            .injectMain(this)
    }

    // Notification receiver

    override fun onPushNotificationReceived(pushNotification: Event) {
        // Only the badge is refreshed. The received Event itself is not inspected.
        viewModel.onUserAction(MainEvent.ReloadUnreadNotificationBadge.instance)
    }

    /**
     * Maps each bottom menu item id to the fragment class it shows.
     */
    private enum class Tab(
        val tabId: Int,
        val kClass: KClass<out Fragment>,
    ) {
        BONUS_WORLD(R.id.tab_bonus_world, BonusWorldHomeFragment::class),
        HOME(R.id.tab_home, FeedFragment::class),
        MY_CITY(R.id.tab_my_city, MyCityFragment::class),
        SEARCH(R.id.tab_search, SearchFragment::class),
        USER_PROFILE(R.id.tab_user_profile, UserFragment::class);

        companion object {
            /**
             * associateBy keeps the last entry if two tabs ever share an id.
             */
            private val tabIdMap: Map<Int, Tab> =
                entries.associateBy {
                    it.tabId
                }

            private val kClassMap: Map<KClass<out Fragment>, Tab> =
                entries.associateBy {
                    it.kClass
                }

            /**
             * Returns null for any id that is not in the menu, which callers treat as unknown.
             */
            fun fromTabId(tabId: Int): Tab? = tabIdMap[tabId]
        }
    }
}

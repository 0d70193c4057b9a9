/*
 * Shows the notification settings screen for one page and turns taps on its rows, radios and
 * switch into user actions on NotificationSettingsViewModel. That view model answers with a state
 * flow and an event flow, and two lifecycle-bound collectors render them into the radios, the
 * switch and the text colours. Some events also pass the settings on to settingsViewModel, which
 * is scoped to the parent fragment or the activity so that it outlives this screen. The binding
 * must be inflated in onCreateView before any view setup, click wiring or rendering can touch it.
 */
package notification.settings

import android.os.Bundle
import kotlinx.coroutines.flow.distinctUntilChanged
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.ColorStyle
import app.ui.binding.FilterFormBinding
import app.extensions.setGoneIf
import app.extensions.simpleNameOf
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.model.permission.NotificationSettings
import app.notifications.areNotificationsEnabled
import app.relations4.NotificationSettingsUiState
import app.relations4.NotificationSettingsViewModel
import settings.SettingsEvent
import app.relations4.SettingsViewModel
import app.theme.ThemeColors
import timber.log.Timber
import toast.CitiesToast
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.wrapWithRestoreFlow
import app.ui.AndroidUtils
import app.injection2.SaveStateFactory

class NotificationSettingsFragment : BaseFragment() {

    /**
     * Filled by injectDependencies. It must be set before viewModel is first read, because
     * createViewModelFactory reads it at that moment.
     */
    @Inject
    lateinit var factory: NotificationSettingsViewModel.Factory

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FilterFormBinding

    companion object {
        private const val ARG_PAGE_ID = "id"
        private const val TAG = "notification_settings"

        /**
         * Stores the page id under ARG_PAGE_ID, the same key that hasPageIdArgument checks.
         */
        fun newInstance(pageId: String): NotificationSettingsFragment {
            val args = Bundle().apply { putString(ARG_PAGE_ID, pageId) }
            return NotificationSettingsFragment().apply { arguments = args }
        }

        fun showIn(activity: FragmentActivity, pageId: String) {
            // Returns early when a fragment with TAG is already present, so repeated taps do not
            // stack a second copy.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) return

            activity.supportFragmentManager.beginTransaction().apply {
                // The back stack entry lets a back press reverse this transaction.
                addToBackStack(null)
                newInstance(pageId).show(this, TAG)
            }
        }
    }

    /**
     * True only when the bundle holds a non-null string under ARG_PAGE_ID. A null bundle gives
     * false.
     */
    override fun hasPageIdArgument(args: Bundle?): Boolean =
        args?.getString(ARG_PAGE_ID) != null

    // ── MVVM ───────────────────────────────────────────

    override val viewModel: NotificationSettingsViewModel by viewModels {
        // The view model is created on first access, with the injected factory wrapped in
        // SaveStateFactory.
        createViewModelFactory()
    }

    // Shared with the parent fragment, or with the activity when there is none
    val settingsViewModel: SettingsViewModel by viewModels(ownerProducer = { resolveViewModelOwner() })

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectNotificationSettings(this)
    }

    /**
     * Gives the three tappable rows the same ripple background that setupViews also applies.
     */
    override fun applyCardBackgrounds() {
        binding.headerLayout.background = ThemeColors.createRippleDrawableWithDefaults(fragmentContext())
        binding.contentLayout.background = ThemeColors.createRippleDrawableWithDefaults(fragmentContext())
        binding.footerLayout.background = ThemeColors.createRippleDrawableWithDefaults(fragmentContext())
    }

    override fun setupViews(args: Bundle?) {
        binding.headerLayout.background = ThemeColors.createRippleDrawableWithDefaults(fragmentContext())
        binding.contentLayout.background = ThemeColors.createRippleDrawableWithDefaults(fragmentContext())
        binding.footerLayout.background = ThemeColors.createRippleDrawableWithDefaults(fragmentContext())
        // The row that opens system settings is hidden while areNotificationsEnabled returns true.
        binding.layoutFilter.setGoneIf(areNotificationsEnabled(requireContext()))
    }

    override fun setupClickListeners() {
        binding.headerLayout.setOnClickListener { onDisableClick(it) }
        binding.contentLayout.setOnClickListener { onEnableClick(it) }
        binding.footerLayout.setOnClickListener { onSwitchClick(it) }
        binding.layoutFilter.setOnClickListener { onNotificationsDisabledClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View =
        FilterFormBinding.inflate(inflater, container, false).also { binding = it }.root


    override fun onResume() {
        super.onResume()
        // Checks again on each resume, so the row updates after the user comes back from the app
        // settings screen opened by onNotificationsDisabledClick.
        binding.layoutFilter.setGoneIf(areNotificationsEnabled(requireContext()))
    }

    // ── Flow collection ─────────────────────────────────────────────────────────

    override fun startCollectingFlows() {
        // Runs two collectors with different lifecycle handling. States pass through
        // distinctUntilChanged after flowWithLifecycle, so after a stop and restart a re-emitted
        // equal state is not rendered twice. Events are collected inside repeatOnLifecycle, which
        // cancels collection below STARTED and restarts it each time STARTED is reached.
        lifecycleScope.launch {
            launch {
                (viewModel.state.flowWithLifecycle(
                        lifecycle,
                        Lifecycle.State.STARTED
                    )).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@NotificationSettingsFragment)
                    .collect(stateListener)
            }


            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.events.collect(eventListener) }
            }
        }
    }

    /**
     * Logs each state. It renders only when notificationSettings is non-null, and a null value
     * leaves the current views as they are.
     */
    private val stateListener =
        FlowCollector<NotificationSettingsUiState> { mState ->

            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $mState
        """.trimIndent()
            )

            mState.notificationSettings?.let { updateNotificationsState(it) }    }

    private val eventListener = FlowCollector<SettingsEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent()
        )
        // Toggle both saves and renders, SettingsUpdate only saves, StateUpdate only renders, and
        // ShowError only shows a toast.
        when (event) {
            is SettingsEvent.Toggle -> handleToggleEvent(event)
            is SettingsEvent.ShowError -> showErrorToast()
            is SettingsEvent.SettingsUpdate -> handleSettingsUpdateEvent(event)

            is SettingsEvent.StateUpdate -> handleStateUpdateEvent(event)
        }
    }

    private fun handleToggleEvent(event: SettingsEvent.Toggle) {
        // Saving goes through the shared settingsViewModel, so the result is kept by the parent
        // fragment or activity rather than this screen.
        settingsViewModel.saveSettings(event.settings)
        updateNotificationsState(event.settings)
    }



    private fun handleStateUpdateEvent(event: SettingsEvent.StateUpdate) {
        updateNotificationsState(event.settings)
    }

    private fun handleSettingsUpdateEvent(event: SettingsEvent.SettingsUpdate) {
        settingsViewModel.saveSettings(event.settings)
    }

    // ── Core state rendering ────────────────────────────────────────────────────

    private fun updateNotificationsState(settings: NotificationSettings) {
        // For example, notificationsEnabled true with pushNotificationsEnabled false checks
        // secondRadio, unchecks firstRadio, makes the subtitle intense and turns the switch off.
        if (settings.notificationsEnabled) showEnabledState() else showDisabledState()
        binding.swNotifications.isChecked = settings.pushNotificationsEnabled
    }

    // ── View actions ────────────────────────────────────────────────────────────

    private fun showDisabledState() {
        // The two radios are always set as a pair, so exactly one of them is checked. The title
        // and subtitle colours swap in the same way in showEnabledState.
        binding.firstRadio.isChecked = true
        binding.secondRadio.isChecked = false
        binding.textTitle.setColorStyle(ColorStyle.TEXT_INTENSE)
        binding.textSubtitle.setColorStyle(ColorStyle.TEXT_LIGHT)
    }

    private fun showEnabledState() {
        binding.firstRadio.isChecked = false
        binding.secondRadio.isChecked = true
        binding.textTitle.setColorStyle(ColorStyle.TEXT_LIGHT)
        binding.textSubtitle.setColorStyle(ColorStyle.TEXT_INTENSE)
    }

    private fun toggleSwitch() {
        binding.swNotifications.toggle()
    }

    private fun showErrorToast() {
        // Returns without a toast when the fragment has no context, for example after it has been
        // detached.
        val ctx = context ?: return
        CitiesToast.makeText(ctx, ctx.getString(R.string.err_nts_msg), Toast.LENGTH_LONG, CitiesToast.ERROR, false).show()
    }

    private fun openSystemNotificationSettings() {
        AndroidUtils.openAppSettings(context)
    }

    private fun onDisableClick(v: View) {
        // Disabling sends false for both standard and push notifications.
        viewModel.onUserAction(
            NotificationSettingsViewModel.UserAction.NotificationSettingsChanged(
                standardNotifications = false,
                pushNotifications = false
            )
        )
    }

    private fun onEnableClick(v: View) {
        // Enabling sends true for both, so a tap on this row also switches push notifications back
        // on.
        viewModel.onUserAction(
            NotificationSettingsViewModel.UserAction.NotificationSettingsChanged(
                standardNotifications = true,
                pushNotifications = true
            )
        )
    }

    private fun onSwitchClick(v: View) {
        // The switch sends the push setting alone; the other setting stays as it is.
        toggleSwitch()
        // The switch is toggled first, so the value sent is the new one. For example, a switch
        // that is on is toggled off and pushNotifications = false is sent.
        viewModel.onUserAction(
            NotificationSettingsViewModel.UserAction.NotificationSettingsChanged(
                standardNotifications = null,
                pushNotifications = binding.swNotifications.isChecked
            )
        )
    }

    private fun onNotificationsDisabledClick(v: View) {
        openSystemNotificationSettings()
    }

    private fun onCloseClick(v: View) {
        // Closes the screen.
        dismiss()
    }

    // ── ViewModel factory ───────────────────────────────────────────────────────

    private fun resolveViewModelOwner(): ViewModelStoreOwner = parentFragment ?: requireActivity()

    /**
     * Wraps the injected assisted factory in SaveStateFactory so that viewModels can use it as a
     * ViewModelProvider.Factory.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val notificationsFactory = factory
        return SaveStateFactory(notificationsFactory)
    }
}

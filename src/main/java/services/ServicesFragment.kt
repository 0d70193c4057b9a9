/*
 * Shows a menu of three city services for one entity id and opens the matching screen when one is
 * tapped. The view model's event stream drives the screen: it toggles the loading animator and
 * delivers the available services. renderState uses those services to restyle each section and to
 * reveal the hidden sections and dividers. Click handlers check availability again against the
 * view model's current ui state, then either start the screen and dismiss, or show an error
 * dialog. The companion builds instances that carry the id and shows one only when none is already
 * found under its fixed tag.
 */
package services

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.wrapWithRestoreFlow
import app.services.ServiceListEvent
import app.services.ServiceListUiState
import app.services.ServiceListViewModel
import app.theme.ThemeColors
import app.ui.binding.ScrollContentBinding
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.features.notice_board.ui.screens.NoticeListActivity
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import dialogs.DialogResultCallback
import graphics.utils.dpToPxAsFloat
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import timber.log.Timber

class ServicesFragment : BaseFragment(), DialogResultCallback {

    @Inject
    lateinit var viewModelFactory: ServiceListViewModel.ViewModelFactory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    /**
     * Assigned in onCreateView. bindViews, bindClickListeners and renderState all read it, so they
     * must run after inflation or the lateinit access throws.
     */
    lateinit var binding: ScrollContentBinding
    /**
     * Set only by restoreData. Each open handler passes it to the launched screen, so a tap before
     * a successful restore throws UninitializedPropertyAccessException.
     */
    lateinit var entityId: String

    /**
     * The delegate is lazy, so injectDependencies must fill viewModelFactory before viewModel is
     * first read.
     */
    override val viewModel: ServiceListViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    /**
     * Returns true only when the bundle exists and holds a string under KEY_ENTITY_ID. A null
     * bundle or a missing key returns false and leaves entityId unset.
     */
    override fun restoreData(savedInstanceState: Bundle?): Boolean {
        savedInstanceState ?: return false
        entityId = savedInstanceState.getString(KEY_ENTITY_ID) ?: return false
        return true
    }

    /**
     * Each section is wired to one screen whether or not the service is available; the handler
     * decides at tap time. label1 closes the menu without opening anything.
     */
    override fun bindClickListeners() {
        binding.secondSection.setOnClickListener { openReports() }
        binding.thirdSection.setOnClickListener { openWasteManagement() }
        binding.firstSection.setOnClickListener { openNoticeBoard() }
        binding.label1.setOnClickListener { dismiss() }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attachTo(binding.frame)

        // The sections and dividers stay hidden until a ShowServices event reaches renderState,
        // which makes them visible.
        binding.secondSection.setInvisible()
        binding.thirdSection.setInvisible()
        binding.firstSection.setInvisible()
        binding.dividerTop.setInvisible()
        binding.dividerMiddle.setInvisible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectServices(this)
    }

    override fun observeViewModel() {
        // The state collection is launched as a child before repeatOnLifecycle. repeatOnLifecycle
        // suspends the outer coroutine until the lifecycle is destroyed, so code placed after it
        // would not run in the meantime.
        lifecycleScope.launch {
            launch {
                // States are emitted only while the lifecycle is at least STARTED, and consecutive
                // equal states are dropped, so the collector sees each distinct state once.
                viewModel.uiStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@ServicesFragment)
                    .collect(stateCollector)
            }
            // Event collection is cancelled on each stop and restarted on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect(eventCollector)
                }
            }
        }
    }

    private fun openReports() {
        // A null services value counts as unavailable and shows the error dialog. With a null
        // context, no screen starts but the menu is still dismissed.
        if (viewModel.uiState.services?.hasReports() == true) {
            context?.let { ReportListActivity.start(it, entityId) }
            dismiss()
        } else {
            MessageDialogFragment.showErrorDialogForFragment(
                this,
                TextHolder(R.string.service_not_available_desc),
                TextHolder(R.string.service_impossible_title),
            )
        }
    }

    private fun openWasteManagement() {
        // Branch order sets priority. When both waste management and the garbage calendar are
        // available, only DorvaRaActivity opens; EvneNorActivity is reached only when waste
        // management is absent.
        when {
            viewModel.uiState.services?.hasWasteManagement() == true -> {
                context?.let { DorvaRaActivity.launch(it, entityId) }
                dismiss()
            }

            viewModel.uiState.services?.hasGarbageCalendar() == true -> {
                context?.let { EvneNorActivity.start(it, entityId) }
                dismiss()
            }

            else -> {
                MessageDialogFragment.showErrorDialogForFragment(
                    this,
                    TextHolder(R.string.service_not_available_desc),
                    TextHolder(R.string.service_impossible_title),
                )
            }
        }
    }

    private fun openNoticeBoard() {
        // Same pattern as openReports: a null services value or a false flag shows the shared
        // error dialog.
        if (viewModel.uiState.services?.hasNoticeBoard() == true) {
            context?.let { NoticeListActivity.launch(it, entityId) }
            dismiss()
        } else {
            MessageDialogFragment.showErrorDialogForFragment(
                this,
                TextHolder(R.string.service_not_available_desc),
                TextHolder(R.string.service_impossible_title),
            )
        }
    }

    // region ----- STATE AND EVENT HANDLING -----
    private val stateCollector = FlowCollector<ServiceListUiState> { state ->
        Timber.i("\n        ----------------------------------------\n        STATE CHANGE\n        $state\n        ".trimIndent())
    }

    /**
     * Events, not states, update the UI. ShowServices renders the sections, and Loading forwards
     * its flag to the animator.
     */
    private val eventCollector = FlowCollector<ServiceListEvent> { event ->
        Timber.i(
            "\n        ----------------------------------------\n        EVENT\n        ${simpleNameOf(event::class)} $event\n        ".trimIndent(),
        )
        when (event) {
            is ServiceListEvent.ShowServices -> renderState(event)
            is ServiceListEvent.Loading -> screenLoadingAnimator.setLoading(event.loading)
        }
    }

    private fun renderState(state: ServiceListEvent.ShowServices) {
        screenLoadingAnimator.hide()
        // The waste section counts as available when either waste variant is, matching the two
        // launch branches in openWasteManagement.
        val waste = state.services.hasGarbageCalendar() || state.services.hasWasteManagement()
        val noticeBoard = state.services.hasNoticeBoard()
        val report = state.services.hasReports()

        // An available section gets a ripple background, and an unavailable one gets the accent
        // colour at alpha 32. Muted sections still take taps, which then lead to the error dialog.
        binding.secondSection.background = if (report) {
            themeColors.createRippleDrawable()
        } else {
            ColorDrawable(ThemeColors.withAlpha(themeColors.accentColor, 32))
        }
        binding.firstSection.background = if (noticeBoard) {
            themeColors.createRippleDrawable()
        } else {
            ColorDrawable(ThemeColors.withAlpha(themeColors.accentColor, 32))
        }
        binding.thirdSection.background = if (waste) {
            themeColors.createRippleDrawable()
        } else {
            ColorDrawable(ThemeColors.withAlpha(themeColors.accentColor, 32))
        }

        // label9 and iconTertiary belong to the waste section, label4 and iconPrimary to the
        // notice board, and label8 and iconSecondary to reports.
        binding.label9.setColorStyle(
            if (waste) ColorStyle.TEXT_INTENSE else ColorStyle.TEXT_LIGHT,
        )
        // An available icon uses the theme's default gradient. An unavailable one passes the
        // surface colour as both ends, giving a flat fill. Both branches pass eight radii entries
        // of 8dp each.
        binding.iconTertiary.background = if (waste) {
            themeColors.createGradientDrawable(
                radii = FloatArray(8) { 8.dpToPxAsFloat() },
            )
        } else {
            themeColors.createGradientDrawable(
                startColor = themeColors.surfaceColor,
                endColor = themeColors.surfaceColor,
                radii = FloatArray(8) { 8.dpToPxAsFloat() },
            )
        }

        binding.label4.setColorStyle(
            if (noticeBoard) ColorStyle.TEXT_INTENSE else ColorStyle.TEXT_LIGHT,
        )
        binding.iconPrimary.background = if (noticeBoard) {
            themeColors.createGradientDrawable(
                radii = FloatArray(8) { 8.dpToPxAsFloat() },
            )
        } else {
            themeColors.createGradientDrawable(
                startColor = themeColors.surfaceColor,
                endColor = themeColors.surfaceColor,
                radii = FloatArray(8) { 8.dpToPxAsFloat() },
            )
        }

        binding.label8.setColorStyle(
            if (report) ColorStyle.TEXT_INTENSE else ColorStyle.TEXT_LIGHT,
        )
        binding.iconSecondary.background = if (report) {
            themeColors.createGradientDrawable(
                radii = FloatArray(8) { 8.dpToPxAsFloat() },
            )
        } else {
            themeColors.createGradientDrawable(
                startColor = themeColors.surfaceColor,
                endColor = themeColors.surfaceColor,
                radii = FloatArray(8) { 8.dpToPxAsFloat() },
            )
        }

        // All three sections and both dividers are revealed even when no service is available.
        binding.secondSection.setVisible()
        binding.firstSection.setVisible()
        binding.thirdSection.setVisible()
        binding.dividerTop.setVisible()
        binding.dividerMiddle.setVisible()
    }
    // endregion

    companion object {

        /**
         * The id goes into the arguments under the same KEY_ENTITY_ID key that restoreData reads
         * from its bundle.
         */
        fun newInstance(entityId: String): ServicesFragment {
            return ServicesFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ENTITY_ID, entityId)
                }
            }
        }

        fun showInFragment(
            fragment: Fragment,
            entityId: String,
        ) {
            // The tag lookup keeps a repeated call, such as a double tap, from adding a second
            // copy while one is present.
            if (fragment.childFragmentManager.findFragmentByTag(TAG) == null) {
                val tx = fragment.childFragmentManager.beginTransaction()
                // The transaction is added to the back stack, so popping the back stack removes
                // the fragment again.
                tx.addToBackStack(null)

                newInstance(
                    entityId = entityId,
                ).show(tx, TAG)
            }
        }

        fun showInActivity(
            activity: FragmentActivity,
            entityId: String,
        ) {
            // Same guard as showInFragment, but on the activity's manager. Each manager is checked
            // separately, so a copy shown in a child manager is not found here.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                val tx = activity.supportFragmentManager.beginTransaction()
                tx.addToBackStack(null)

                newInstance(
                    entityId = entityId,
                ).show(tx, TAG)
            }
        }

        /**
         * Key shared by newInstance and restoreData; both must use the same value.
         */
        private const val KEY_ENTITY_ID = "id"

        /**
         * Used both to show and to look up the fragment, so the duplicate check relies on a single
         * shared value.
         */
        private const val TAG = "services"
    }
}

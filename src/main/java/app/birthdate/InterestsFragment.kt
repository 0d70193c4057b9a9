/*
 * Shows the onboarding interest picker: a flexbox list of interests whose taps go to a
 * fragment-scoped InterestsViewModel, and a continue button whose navigation goes to the
 * activity-scoped OnboardingViewModel. observeState collects the view model's state flow and its
 * event flow while the fragment is at least started. Full states drive the loading indicator and
 * the whole list, while per-interest events update single items. Both paths refresh the continue
 * button from a selection count. The binding is set in onCreateView, and the methods that touch
 * views rely on it.
 */
package app.birthdate

import adapters.InterestsAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pagepost.ui.BaseFragment2
import app.ui.binding.AppBarListBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.FlexibleFlexboxLayoutManager
import com.evtevan.v2.core.ui.views.ColorStyle
import com.google.android.flexbox.FlexboxLayoutManager
import app.state.UserInterestState
import app.extensions.setVisible
import app.extensions.simpleNameOf
import graphics.utils.dpToPx
import app.injection2.SaveStateFactory
import user.interest.UserInterest
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.PostEditorOps
import loading.AnimatorBuilder
import loading.ScreenLoadingAnimator
import app.cities.InterestsViewModel
import app.cities.OnboardingViewModel
import onboarding.state.InterestsState
import timber.log.Timber

@Suppress("TooManyFunctions")
class InterestsFragment : BaseFragment2(), PostEditorOps {

    /**
     * Assigned only in onCreateView; the loading animator setup, the click listener, the recycler
     * setup and both flow listeners read it, so none of them may run before the view exists.
     */
    private lateinit var binding: AppBarListBinding

    override fun onInterestSelected(userInterest: UserInterest) {
        interestsViewModel.onUserAction(InterestsViewModel.UserAction.Unselect(userInterest))
    }

    override fun onInterestDeselected(userInterest: UserInterest) {
        interestsViewModel.onUserAction(InterestsViewModel.UserAction.Select(userInterest))
    }

    /**
     * Shared with the hosting activity, so other fragments of that activity get the same
     * OnboardingViewModel; the factory lambda runs on first access, which needs sharedFactory to
     * be injected by then.
     */
    override val viewModel by activityViewModels<OnboardingViewModel> {
        SaveStateFactory(sharedFactory)
    }

    /**
     * Scoped to this fragment; the factory lambda runs on first access, so viewModelFactory must
     * already be injected.
     */
    override val interestsViewModel by viewModels<InterestsViewModel> {
        SaveStateFactory(viewModelFactory)
    }

    private val stateListener = FlowCollector<InterestsState> { state ->
        @Suppress("MaxLineLength")
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent(),
        )
        // Runs before the loading check so the button tracks the count even while loading; a null
        // selection list leaves the button as it was.
        state.selectedInterests?.let { interests -> updateSelectionCount(interests.size) }
        // While loading, updateLoading shows the indicator and returns true, so the list stays as
        // it is until a state with isLoading false arrives; that state hides the indicator and
        // submits the interests.
        if (updateLoading(isLoading = state.isLoading)) return@FlowCollector
        adapter.submitInterests(state.interests)
    }

    private val eventListener = FlowCollector<UserInterestState> { event ->
        @Suppress("MaxLineLength")
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent(),
        )
        // Each event targets one interest by id, so only that item changes; the selected and
        // unselected events also carry the new total count for the button.
        when (event) {
            is UserInterestState.ApiErrorState -> adapter.showError(event.userInterestId)
            is UserInterestState.SelectingState -> adapter.markSelecting(event.userInterestId)
            is UserInterestState.UnselectingState -> adapter.markUnselecting(event.userInterestId)
            is UserInterestState.SelectedState -> {
                updateSelectionCount(event.countSelected)
                adapter.markSelected(event.userInterestId)
            }
            is UserInterestState.UnselectedState -> {
                updateSelectionCount(event.countSelected)
                adapter.markUnselected(event.userInterestId)
            }
        }
    }

    @Inject
    lateinit var sharedFactory: OnboardingViewModel.Factory

    @Inject
    lateinit var viewModelFactory: InterestsViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectInterests(this)
    }

    /**
     * Built when the fragment is constructed, with this fragment as its listener, so item taps
     * come back through onInterestSelected and onInterestDeselected.
     */
    private val adapter = InterestsAdapter().apply {
        setInterestsListener(this@InterestsFragment)
    }

    override fun observeState() {
        // repeatOnLifecycle starts the block when the fragment reaches STARTED, cancels it when
        // the fragment drops below, and restarts it on the next start, so no view updates run
        // while stopped. The two collections need separate launches because collect suspends:
        // collected one after the other, the second would never start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    interestsViewModel.stateFlow.collect(stateListener)
                }
                launch {
                    interestsViewModel.events.collect(eventListener)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AppBarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initLoadingAnimator(savedInstanceState: Bundle?) {
        // Attaches the indicator to the list's frame layout at the top centre, with a first margin
        // of 32dp converted to pixels and the other three zero.
        screenLoadingAnimator.setup(
            binding.frameLayout,
            AnimatorBuilder.Builder()
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setMargins(
                    intArrayOf(32.dpToPx, 0, 0, 0),
                )
                .build(),
        )
    }

    override fun setupListeners() {
        binding.btnContinue.setOnClickListener { onContinueClick(it) }
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        val layoutManager: FlexboxLayoutManager = FlexibleFlexboxLayoutManager(requireContext())
        layoutManager.justifyContent = 2
        with(binding.recyclerView) {
            setLayoutManager(layoutManager)
            adapter = this@InterestsFragment.adapter
        }
    }

    /**
     * The clicked view is unused; navigation is left to the shared onboarding view model.
     */
    private fun onContinueClick(view: View) {
        viewModel.onUserAction(OnboardingViewModel.UserAction.NavigateToNextScreen)
    }

    private fun updateLoading(isLoading: Boolean): Boolean {
        return applyLoadingState(screenLoadingAnimator, isLoading)
    }

    private fun updateSelectionCount(count: Int) {
        updateContinueButton(count = count)
    }

    /**
     * The returned flag always equals isLoading, which lets the state listener stop early while
     * loading.
     */
    private fun applyLoadingState(
        screenLoadingAnimator: ScreenLoadingAnimator,
        isLoading: Boolean,
    ): Boolean {
        when (isLoading) {
            true -> {
                screenLoadingAnimator.showLoading()
                return true
            }

            false -> {
                screenLoadingAnimator.hideLoading()
                return false
            }
        }
    }

    /**
     * The button is made visible on every call. A count of 0 gives the cont_ text in the surface
     * style, disabled; a count of 3 gives the finish text in the primary style, enabled. Negative
     * counts take the first branch too.
     */
    private fun updateContinueButton(count: Int) {
        val btnContinue = binding.btnContinue
        btnContinue.setVisible()
        when {
            count < 1 -> {
                binding.btnContinue.setText(R.string.cont_)
                binding.btnContinue.setColorStyle(value = ColorStyle.SURFACE)
                binding.btnContinue.isEnabled = false
            }

            else -> {
                binding.btnContinue.setText(R.string.finish)
                binding.btnContinue.setColorStyle(value = ColorStyle.PRIMARY)
                binding.btnContinue.isEnabled = true
            }
        }
    }
}

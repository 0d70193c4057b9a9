/*
 * Hosts the onboarding flow in one fragment container and picks fragments from the view model's
 * state and effects. observeEvents collects uiState into stateCollector, which rebuilds the stack
 * for the current step only while no fragment exists. It also collects effects into
 * eventCollector, which pushes one fragment per navigation target, records completion through the
 * view model, or moves to MainActivity. Back presses are forwarded to the view model rather than
 * handled here.
 */
package com.evtevan.v2.features.onboarding.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.main.ui.screens.MainActivity
import app.config.TimeZones
import app.ui.binding.FragmentContainerBinding
import app.extensions.simpleNameOf
import app.extensions.startActivityWith
import app.birthdate.BirthDateFragment
import app.birthdate.InterestsFragment
import app.birthdate.SearchFragment
import app.birthdate.SearchFragment2
import kotlinx.coroutines.flow.distinctUntilChanged
import app.injection2.SaveStateFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.model.permission.UserUpdate
import app.state.NavigationEvent
import onboarding.state.OnboardingUiState
import onboarding.state.OnboardingUiState.OnboardingStep.CATEGORIES
import onboarding.state.OnboardingUiState.OnboardingStep.CLOSING_BACKWARD
import onboarding.state.OnboardingUiState.OnboardingStep.CLOSING_FORWARD
import onboarding.state.OnboardingUiState.OnboardingStep.CONNECT_CITIES
import onboarding.state.OnboardingUiState.OnboardingStep.CONNECT_PAGES
import onboarding.state.OnboardingUiState.OnboardingStep.SET_USER_FINISHED_ONBOARDING
import onboarding.state.OnboardingUiState.OnboardingStep.USER_DATA
import timber.log.Timber
import app.cities.OnboardingViewModel
import java.time.LocalDateTime
import javax.inject.Inject

class OnboardingActivityV2 : CitiesBaseActivity() {

    /**
     * Assigned in createContentView; every transaction builder reads its container id, so none may
     * run before the view is created.
     */
    private lateinit var binding: FragmentContainerBinding

    /**
     * Lazy, so injectDependencies must have filled factory before the first access.
     */
    override val viewModel: OnboardingViewModel by viewModels {
        SaveStateFactory(factory)
    }

    /**
     * Filled by injectDependencies.
     */
    @Inject lateinit var factory: OnboardingViewModel.Factory

    // Rebuilds the fragment back stack up to the current step when no fragment is shown yet.
    private val stateCollector = object : FlowCollector<OnboardingUiState> {
        override suspend fun emit(value: OnboardingUiState) {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
            )

            // Once any fragment is present, later states leave the stack alone and navigation
            // comes only from effects.
            if (supportFragmentManager.fragments.isNotEmpty()) return

            // Each list replays the steps in flow order: user data, cities, categories, pages. For
            // example, CATEGORIES yields three transactions. BirthDateFragment is not added to the
            // back stack, so this leaves two back-stack entries above it.
            val transactions = when (value.state) {
                CONNECT_CITIES -> listOf(createUserDataTransaction(), createCitiesTransaction())
                CATEGORIES -> listOf(createUserDataTransaction(), createCitiesTransaction(), createCategoriesTransaction())
                CONNECT_PAGES -> listOf(
                    createUserDataTransaction(),
                    createCitiesTransaction(),
                    createCategoriesTransaction(),
                    createPagesTransaction()
                )
                USER_DATA -> listOf(createUserDataTransaction())
                // Terminal steps have no screen to restore.
                SET_USER_FINISHED_ONBOARDING -> return
                CLOSING_BACKWARD -> return
                // The new, cleared task removes this activity and its fragments from history.
                CLOSING_FORWARD -> {
                    startActivityWith(
                        MainActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    )
                    return
                }
            }

            // Transactions are committed in list order, so the last step's fragment ends up on
            // top.
            transactions.forEach { it.commit() }
        }
    }

    /**
     * Handles one-shot effects. A NavigateToAction replaces the current fragment with one new
     * screen, adding a back-stack entry except for USER_DATA.
     */
    private val eventCollector = object : FlowCollector<NavigationEvent> {
        override suspend fun emit(value: NavigationEvent) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${value::class.simpleNameOf} $value
        """.trimIndent()
            )
            when (value) {
                is NavigationEvent.NavigationAction.BackAction -> onBackPressedDispatcher.onBackPressed()
                is NavigationEvent.NavigationAction.NavigateToAction -> when (value.target) {
                    CATEGORIES -> createCategoriesTransaction().commit()
                    CONNECT_CITIES -> createCitiesTransaction().commit()
                    CONNECT_PAGES -> createPagesTransaction().commit()
                    // This transaction is not added to the back stack, so it swaps the screen
                    // without an entry to return to.
                    USER_DATA -> createUserDataTransaction().commit()
                    // Records the finish time in the app's zone, TimeZones.vienna.
                    SET_USER_FINISHED_ONBOARDING -> viewModel.onUserAction(
                        OnboardingViewModel.UserAction.UpdateUser(
                            UserUpdate(
                                onboardingMetaData = UserUpdate.Onboarding(
                                    initial = UserUpdate.Onboarding.Initial(
                                        mobileCompletedAt = LocalDateTime.now(TimeZones.vienna)
                                    )
                                )
                            )
                        )
                    )
                    // Exits this collector without acting; the stateCollector also ignores this
                    // step.
                    CLOSING_BACKWARD -> return
                    CLOSING_FORWARD -> startActivityWith(
                        MainActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    )
                }
            }
        }
    }

    /**
     * Each builder tags its fragment with its class name and allows reordering so the fragment
     * manager can optimise the committed operations.
     */
    private fun createCategoriesTransaction() = supportFragmentManager.beginTransaction().replace(
        binding.fragmentContainer.id,
        InterestsFragment::class.java,
        Bundle().apply {
            putString("test", "asdf")
        },
        InterestsFragment::class.java.name
    ).setReorderingAllowed(true).addToBackStack(null)

    private fun createCitiesTransaction() = supportFragmentManager.beginTransaction().replace(
        binding.fragmentContainer.id,
        SearchFragment::class.java,
        Bundle(),
        SearchFragment::class.java.name
    ).setReorderingAllowed(true).addToBackStack(null)

    private fun createPagesTransaction() = supportFragmentManager.beginTransaction().replace(
        binding.fragmentContainer.id,
        SearchFragment2::class.java,
        Bundle(),
        SearchFragment2::class.java.name
    ).setReorderingAllowed(true).addToBackStack(null)

    /**
     * This is the only builder that omits addToBackStack, making user data the base screen.
     */
    private fun createUserDataTransaction() = supportFragmentManager.beginTransaction().replace(
        binding.fragmentContainer.id,
        BirthDateFragment::class.java,
        Bundle(),
        BirthDateFragment::class.java.name
    ).setReorderingAllowed(true)

    /**
     * Must run before viewModel is first read, because the factory comes from here.
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectOnboarding(this)
    }

    override fun createContentView(): View {
        // Stored so the transaction builders can reach fragmentContainer.
        binding = FragmentContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun observeEvents() {
        // State and effects are collected in separate coroutines, so one collector never waits on
        // the other.
        lifecycleScope.launch {
            launch {
                // Collection pauses below STARTED, and distinctUntilChanged drops a state equal to
                // the previous one.
                viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged().collect(stateCollector)
            }

            // repeatOnLifecycle suspends until the lifecycle is destroyed, so it comes after the
            // sibling launch. The effect collector is cancelled below STARTED and restarted on
            // each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.effects.collect(eventCollector)
                }
            }
        }
    }

    /**
     * Replaces the default pop so the view model decides where back leads.
     */
    override fun onBackPressed() {
        viewModel.onUserAction(OnboardingViewModel.UserAction.NavigateBack)
    }

    companion object {
        /**
         * A non-null integer overwrites the intent's flags entirely rather than adding to them;
         * null leaves the flags untouched.
         */
        fun start(caller: Context, integer: Int?) {
            val intent = Intent(caller, OnboardingActivityV2::class.java).apply {
                integer?.let { flags = it }
            }
            // Launched from the caller's context, which receives any exception thrown by
            // startActivity.
            caller.startActivity(intent)
        }
    }
}

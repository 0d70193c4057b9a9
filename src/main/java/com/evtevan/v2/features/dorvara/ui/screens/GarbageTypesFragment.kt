package com.evtevan.v2.features.dorvara.ui.screens

import android.os.Bundle
import kotlinx.coroutines.flow.distinctUntilChanged
import android.os.Parcelable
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import databinding.GarbageTypesBinding
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.extensions.simpleParentName
import app.injection2.SaveStateFactory
import app.garbage3.GarbageTypeEvent
import app.garbage3.GarbageTypeSelectionViewModel
import app.garbage3.GarbageTypeUserAction
import app.garbage3.WasteManagementGarbageTypeSelectionUiState
import app.garbage.ui.GarbageSettingsAdapter
import app.lists.ItemSpacingDecoration
import garbagetypes.GarbageTypeToggleListener
import garbagetypes.GarbageTypesPresenter
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ai.ObjectResolver
import timber.log.Timber

/**
 * GarbageTypesFragment represents the user interface for managing garbage types.
 * It allows users to view and manage garbage collection notifications as well as actions
 * like saving or canceling changes. The class extends [BaseFragment] and implements
 * [ResultHolder] and [GarbageTypeToggleListener].
 */
class GarbageTypesFragment : BaseFragment(), ResultHolder<GarbageTypesPresenter>,
    GarbageTypeToggleListener {

    companion object {
        private const val GARBAGE_TYPES_FRAGMENT_TAG = "add_garbage_type"
        private const val GARBAGE_TYPES_KEY = "garbage_types"

        /**
         * Creates a new instance of [GarbageTypesFragment] with a list of garbage types.
         *
         * @param garbageTypes The list of garbage types to configure the fragment.
         * @return The newly created [GarbageTypesFragment] instance.
         */
        fun newInstance(garbageTypes: List<Parcelable>): GarbageTypesFragment =
            GarbageTypesFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(GARBAGE_TYPES_KEY, ArrayList(garbageTypes))
                }
            }

        /**
         * Shows the fragment in the given caller (Fragment or FragmentActivity) with a list of garbage types.
         *
         * @param caller The fragment or activity where the fragment will be added.
         * @param garbageTypes The list of garbage types to configure the fragment.
         */
        fun show(caller: Any, garbageTypes: List<Parcelable>) = when (caller) {
            is Fragment -> showInFragment(caller, garbageTypes)
            is FragmentActivity -> showInActivity(caller, garbageTypes)
            else -> Unit
        }

        /**
         * Shows the fragment in the activity's fragment manager with the given garbage types.
         *
         * @param activity The activity in which the fragment will be added.
         * @param garbageTypes The list of garbage types to configure the fragment.
         */
        fun showInActivity(activity: FragmentActivity, garbageTypes: List<Parcelable>) {
            // The fragment is added to the activity's manager only when none with the same tag is
            // present there, so a second call does nothing.
            activity.supportFragmentManager
                .findFragmentByTag(GARBAGE_TYPES_FRAGMENT_TAG) ?: activity.supportFragmentManager
                .beginTransaction()
                .let { transaction ->
                    newInstance(garbageTypes).show(transaction, GARBAGE_TYPES_FRAGMENT_TAG)
                }
        }

        /**
         * Shows the fragment in the fragment's child fragment manager with the given garbage types.
         *
         * @param fragment The fragment in which the child fragment will be added.
         * @param garbageTypes The list of garbage types to configure the fragment.
         */
        fun showInFragment(fragment: Fragment, garbageTypes: List<Parcelable>) {
            // Same duplicate check as showInActivity, but scoped to the caller's child fragment
            // manager, so the tag is unique per parent fragment.
            fragment.childFragmentManager
                .findFragmentByTag(GARBAGE_TYPES_FRAGMENT_TAG) ?: fragment.childFragmentManager
                .beginTransaction()
                .let { transaction ->
                    newInstance(garbageTypes).show(transaction, GARBAGE_TYPES_FRAGMENT_TAG)
                }
        }
    }

    @Inject
    lateinit var factory: GarbageTypeSelectionViewModel.GarbageTypeSelectionViewModelFactory

    lateinit var binding: GarbageTypesBinding
    private var presenter: GarbageTypesPresenter? = null

    /**
     * Created lazily on first access. It must not be touched before inject() has set factory,
     * because reading the unset lateinit property throws.
     */
    override val viewModel: GarbageTypeSelectionViewModel by viewModels { SaveStateFactory(factory) }
    private val adapter: GarbageSettingsAdapter = GarbageSettingsAdapter()

    /**
     * Only logs states. The list and the save button are updated from events in eventCollector.
     */
    private val stateCollector =
        FlowCollector<WasteManagementGarbageTypeSelectionUiState> { state ->
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
            )
        }

    private val eventCollector = object : FlowCollector<GarbageTypeEvent> {
        override suspend fun emit(value: GarbageTypeEvent) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${simpleNameOf(value::class)} $value
        """.trimIndent()
            )

            when (value) {
                is GarbageTypeEvent.VhusLoaded -> applyState(value)
                is GarbageTypeEvent.GarbageTypeToggled -> applyUpdate(value)
            }
        }
    }


    /**
     * Runs at construction, so every toggle in the list is routed to onGarbageTypeToggled from the
     * start.
     */
    init {
        /**
         * The [adapter] uses the [onGarbageTypeToggled] method
         * to handle garbage type selection.
         *
         */
        adapter.setHost(this)
    }

    /**
     * An empty list shows the empty label. The save button's final state still comes from the view
     * model's current selection, not from the loaded list.
     */
    private fun applyState(newState: GarbageTypeEvent.VhusLoaded) {
        if (newState.vhus.isEmpty()) {
            binding.tvEmpty.setVisible()
            binding.saveButton.isEnabled = false
        }

        adapter.setItems(newState.vhus)
        binding.saveButton.isEnabled = viewModel.state.garbageTypeNames.isNotEmpty()
    }

    /**
     * Updates only the toggled row. Save stays enabled while the view model's selection is
     * non-empty.
     */
    private fun applyUpdate(update: GarbageTypeEvent.GarbageTypeToggled) {
        adapter.setNotificationEnabled(
            garbageType = update.garbageType,
            isEnabled = update.checked
        )

        binding.saveButton.isEnabled = viewModel.state.garbageTypeNames.isNotEmpty()
    }

    override fun onGarbageTypeToggled(checked: Boolean, garbageType: String) {
        viewModel
            .onUserAction(
                userAction = GarbageTypeUserAction.GarbageTypeToggle(
                    checked = checked,
                    garbageType = garbageType
                )
            )
    }

    fun setPresenter(presenter: GarbageTypesPresenter?) {
        this.presenter = presenter
    }

    override fun getResult(): GarbageTypesPresenter? = presenter

    override fun setResult(obj: GarbageTypesPresenter?) {
        setPresenter(obj)
    }

    override fun setupListeners() {
        // Save: hands the selected garbage types to the presenter and closes
        binding.saveButton.setOnClickListener {
            // The presenter receives the view model's current selection. Without a presenter, the
            // screen closes without saving.
            getResult()?.saveGarbageTypes(viewModel.state.garbageTypeNames)
            dismiss()
        }
        // Cancel: closes without saving
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        binding.recycler.apply {
            // The spacing decoration is added only while a context is attached.
            this@GarbageTypesFragment.context?.let { c -> addItemDecoration(ItemSpacingDecoration(c)) }
            layoutManager = LinearLayoutManager(this@GarbageTypesFragment.context)
            adapter = this@GarbageTypesFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GarbageTypesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The state flow is launched first because repeatOnLifecycle suspends this coroutine until the
     * lifecycle is destroyed. Code placed after it would not run earlier. Both flows are collected
     * only while at least STARTED.
     */
    override fun observeFlows() {
        lifecycleScope.launch {
            launch {
                (viewModel.uiStateFlow
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@GarbageTypesFragment)
                    .collect(stateCollector)
            }

            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.actionsFlow
                        .collect(eventCollector)
                }
            }
        }
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectGarbageTypes(this)
    }

    /**
     * The parent fragment is searched before the context. Any exception is treated as no
     * presenter, so requireNotNull below fails with a message naming the parent.
     */
    override fun onRetry() {
        val presenter: GarbageTypesPresenter? = try {
            if (parentFragment != null)
                ObjectResolver.resolve<GarbageTypesPresenter>(
                    GarbageTypesPresenter::class, parentFragment
                )
            else
                ObjectResolver.resolve<GarbageTypesPresenter>(
                    GarbageTypesPresenter::class, context
                )
        } catch (ex: Exception) {
            null
        }

        setResult(presenter)

        requireNotNull(getResult()) {
            "${simpleParentName()} must implement ${GarbageTypesPresenter::class.java}"
        }
    }

    override fun releaseResult() {
        ResultClearer.clearResult(this)
    }
}

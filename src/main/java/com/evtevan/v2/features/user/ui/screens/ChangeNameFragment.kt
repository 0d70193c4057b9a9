/*
 * Shows a dialog that edits a first and last name, mirrors the fields through a view model, and
 * hands the finished pair to a listener. Callers open it through show, which passes the starting
 * names as arguments that readArguments reads back. While the dialog is started, every edit goes
 * to the view model as a user action, and each state the view model emits is written back into the
 * fields. Save checks that neither field is empty, then calls the listener that onAttach found and
 * dismisses the dialog.
 */
package com.evtevan.v2.features.user.ui.screens

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.connections.ChangeNameEvent
import app.connections.ChangeNameUiState
import app.connections.NameChangeViewModel
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment
import app.ui.AndroidUtils
import app.ui.binding.FormInputBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class ChangeNameFragment : BaseFragment() {
    /**
     * Set in onAttach. It stays null when neither the parent fragment nor the host implements
     * NameListener; save then still dismisses the dialog without reporting anything.
     */
    private var listener: NameListener? = null
    private var firstName: String? = null
    private var lastName: String? = null

    /**
     * Assigned in onCreateView. The collectors and listeners all read it, so they must not run
     * before the view is inflated, or the lateinit access throws.
     */
    lateinit var binding: FormInputBinding

    /**
     * Writing only where the text differs ends the round trip: setText fires the watcher, the view
     * model echoes the same value back, and the second pass finds the text equal and stops.
     */
    private val stateCollector = object : FlowCollector<ChangeNameUiState> {
        override suspend fun emit(value: ChangeNameUiState) {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
            )
            // setText fires the TextWatchers added in setupListeners, so every applied state that
            // differs from the field is sent back to the view model as a FirstNameChanged or
            // LastNameChanged action.
            if (binding.etFirstName.text.toString() != value.firstName) {
                binding.etFirstName.setText(value.firstName)
            }
            if (binding.etLastName.text.toString() != value.lastName) {
                binding.etLastName.setText(value.lastName)
            }
        }
    }
    private val eventCollector = object : FlowCollector<ChangeNameEvent> {
        override suspend fun emit(value: ChangeNameEvent) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${value::class.simpleNameOf()} $value
        """.trimIndent()
            )
            when (value) {
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: NameChangeViewModel.Factory
    /**
     * Created lazily with the injected factory wrapped in SaveStateFactory, so injection must
     * finish before viewModel is first read.
     */
    override val viewModel: NameChangeViewModel by viewModels { createViewModelFactory() }

    private fun createViewModelFactory() = SaveStateFactory(viewModelFactory)

    interface NameListener {
        fun onNameSubmitted(name: String, lastName: String)
    }

    private fun onCancelClicked(view: View) {
        AndroidUtils.hideKeyboardFromView(context, binding.titleText)
        dismiss()
    }

    /**
     * Validation stops at the first empty field, so when both are empty only the first-name error
     * shows. A value such as " " passes, since isEmpty checks only the length.
     */
    private fun onSaveClicked(view: View) {
        val name = binding.etFirstName.text.toString()
        if (name.isEmpty()) {
            binding.firstInputLayout.error = getString(R.string.bug_name_error)
            return
        }
        val lastName = binding.etLastName.text.toString()
        if (lastName.isEmpty()) {
            binding.secondInputLayout.error = getString(R.string.bug_last_name_error)
            return
        }
        listener?.onNameSubmitted(name, lastName)
        AndroidUtils.hideKeyboardFromView(context, binding.subtitleText)
        dismiss()
    }

    /**
     * Any focus change, gained or lost, clears the error that onSaveClicked set.
     */
    private fun onFirstNameFocusChanged(view: View, hasFocus: Boolean) {
        binding.firstInputLayout.error = null
    }

    private fun onLastNameFocusChanged(view: View, hasFocus: Boolean) {
        binding.secondInputLayout.error = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Resizes the dialog window when the keyboard opens, so the fields and both text buttons
        // stay reachable.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun readArguments(args: Bundle?): Boolean {
        // These keys must match newInstance. A missing argument leaves the field null, and the
        // method returns true either way.
        firstName = args?.getString("name")
        lastName = args?.getString("last_name")
        return true
    }

    override fun setupListeners() {
        binding.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onUserAction(NameChangeViewModel.NameUserAction.FirstNameChanged(s?.toString()))
            }
        })
        binding.etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onUserAction(NameChangeViewModel.NameUserAction.LastNameChanged(s?.toString()))
            }
        })
        // titleText acts as cancel and subtitleText as save.
        binding.titleText.setOnClickListener { view -> onCancelClicked(view) }
        binding.subtitleText.setOnClickListener { view -> onSaveClicked(view) }
        binding.etFirstName.setOnFocusChangeListener { view, hasFocus -> onFirstNameFocusChanged(view, hasFocus) }
        binding.etLastName.setOnFocusChangeListener { view, hasFocus -> onLastNameFocusChanged(view, hasFocus) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins. If a parent exists but does not implement NameListener,
        // listener is null even when the activity does implement it.
        listener = if (parentFragment != null) {
            parentFragment as? NameListener
        } else {
            context as? NameListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Both collectors are cancelled below STARTED and relaunched on restart, so the fields
            // pick up the latest state after the dialog returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends until cancelled, so the two flows need separate child
                // coroutines to be collected at the same time.
                launch {
                    viewModel.uiState.collect(stateCollector)
                }
                launch {
                    viewModel.actions.collect(eventCollector)
                }
            }
        }
    }

    override fun injectDependencies() {
        // This must run before viewModel is first accessed, because the factory comes from this
        // injection.
        CitiesApplication.getInstance().appComponent.injectChangeName(this)
    }

    companion object {
        fun newInstance(name: String?, lastName: String?): ChangeNameFragment {
            val fragment = ChangeNameFragment()
            val args = Bundle()
            // A null name is stored as is, and readArguments later reads it back as null.
            args.putString("name", name)
            args.putString("last_name", lastName)
            fragment.arguments = args
            return fragment
        }

        fun show(activity: FragmentActivity, name: String?, lastName: String?) {
            // The tag lookup means a second call, for example from a double tap, does nothing
            // while a dialog with this tag is still present.
            val fragment = activity.supportFragmentManager.findFragmentByTag("change_name")
            if (fragment == null) {
                val ft = activity.supportFragmentManager.beginTransaction()
                // Adding the transaction to the back stack lets the back button pop it, which
                // removes the dialog.
                ft.addToBackStack(null)
                newInstance(name, lastName).show(ft, "change_name")
            }
        }
    }
}

/*
 * Shows a shortcut tree for one target entity in a bottom sheet that opens fully expanded. The
 * companion builds the sheet with an arguments bundle holding the target type, the id and an
 * optional checkout path, and shows it only if no fragment with the same tag exists. Dependencies
 * come from the application component. The view model is built through SaveStateFactory and emits
 * UI states that drive the loading animator, the error dialog or the adapter. Clicks on parent
 * nodes go back to the view model as OpenShortcutGroup actions, and clicks on leaves go to the
 * launcher.
 */
package app.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection2.SaveStateFactory
import app.navigation.NavigationNode
import app.pagepost.ui.BaseBottomSheetFragment
import shortcut.ShortcutLauncher
import app.shortcuts2.ShortcutTarget
import app.ui.ErrorAndLoadingHelper
import loading.ScreenLoadingAnimator
import app.ui.binding.RecyclerBinding
import app.failure.Failure
import dialogs.DialogResultCallback
import dialogs.DialogResultHelper
import app.shortcuts.ShortcutArgsProvider
import com.evtevan.cities.CitiesApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import shortcuts.ShortcutAdapter
import shortcuts.ShortcutListener
import shortcuts.viewmodel.ShortcutTreeViewModel
import timber.log.Timber

class ShortcutBottomSheet : BaseBottomSheetFragment(), DialogResultCallback, ShortcutArgsProvider,
    ShortcutListener {
    @Inject
    lateinit var viewModelFactory: ShortcutTreeViewModel.ViewModelFactory
    @Inject
    lateinit var shortcutHandler: ShortcutLauncher
    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject
    lateinit var errorHelper: ErrorAndLoadingHelper

    /**
     * The factory lambda reads the injected viewModelFactory, so viewModel must not be read before
     * injectDependencies has run, or the lateinit access throws.
     */
    override val viewModel: ShortcutTreeViewModel by viewModels {
        provideViewModelFactory()
    }

    /**
     * Set only in onCreateView, so setupRecyclerView and setupBottomSheet must run after the view
     * is inflated.
     */
    private lateinit var binding: RecyclerBinding

    /**
     * Built when the fragment is constructed, and it routes both node callbacks back to this
     * sheet.
     */
    private val adapter = ShortcutAdapter().apply {
        listener = this@ShortcutBottomSheet
        treeCallback = this@ShortcutBottomSheet
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun setupBottomSheet(savedInstanceState: Bundle?) {
        // The loading overlay is attached to the root binding, so showLoading and hideLoading in
        // handleState affect only this sheet's layout.
        binding.root.setRlBackgroundColor(themeColors.backgroundColor)
        screenLoadingAnimator.attachTo(binding.root)
        // configure the behavior of the sheet's container
        requireView().parent.let { it as FrameLayout }
            .let { BottomSheetBehavior.from(it) }
            .apply {
                // With skipCollapsed, dragging down goes straight to hidden and never stops at the
                // peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectShortcuts(this)
    }

    override fun observeViewModel() {
        viewModel.state.observe(this) {
            handleState(it)
        }
    }

    /**
     * Loading shows the overlay. Error and Success both hide it before showing the error dialog or
     * loading the tree into the adapter.
     */
    private fun handleState(it: ShortcutTreeViewModel.UIState) {
        Timber.Forest.d("setupObservation: $it")
        when (it) {
            is ShortcutTreeViewModel.UIState.Loading ->
                screenLoadingAnimator.showLoading()
            is ShortcutTreeViewModel.UIState.Error -> handleError(it.failure)

            is ShortcutTreeViewModel.UIState.Success -> {
                screenLoadingAnimator.hideLoading()
                adapter.loadShortcutTree(it.data)
            }
        }
    }

    private fun handleError(failure: Failure) {
        screenLoadingAnimator.hideLoading()

        // The failure's details are not passed on, so every error shows the same network error
        // dialog.
        errorHelper.showFragmentNetworkErrorDialog(this)
    }

    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }

    override fun onShortcutNodeClicked(shortcutNode: NavigationNode) {
        viewModel.onUserAction(
            ShortcutTreeViewModel.UserAction.OpenShortcutGroup(
                shortcutNode.id
            )
        )
    }

    companion object {

        const val TAG = "shortcuts"

        private const val PARAM_ENTITY_ID = "entity_id"
        private const val PARAM_ENTITY_TYPE = "type"
        private const val PARAM_ENTITY_CHECKOUT = "id"
        fun showInFragment(
            fragment: Fragment,
            shortcutOf: ShortcutTarget,
            id: String,
            checkoutPath: String? = null
        ) {
            // The tag lookup stops a second sheet from stacking when this is called twice, for
            // example on a double tap.
            if (fragment.childFragmentManager.findFragmentByTag(TAG) == null) {
                fragment.childFragmentManager
                    .beginTransaction()
                    .apply {
                        // The sheet goes on the back stack, so Back removes it.
                        // DialogFragment.show commits this transaction itself.
                        addToBackStack(null)
                        newInstance(shortcutOf, id, checkoutPath).show(this, TAG)
                    }
            }
        }

        fun showInActivity(
            activity: FragmentActivity,
            shortcutOf: ShortcutTarget,
            id: String,
            checkoutPath: String? = null
        ) {
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                activity.supportFragmentManager.beginTransaction().apply {
                    addToBackStack(null)
                    newInstance(shortcutOf, id, checkoutPath).show(this, TAG)
                }
            }
        }

        fun newInstance(
            shortcutOf: ShortcutTarget,
            id: String,
            checkoutPath: String?
        ): ShortcutBottomSheet {
            val shortcutSheet = ShortcutBottomSheet()
            val bundle = Bundle()
            // A null checkoutPath is stored as a null string under its key. hasShortcutArgs
            // ignores that key, so the checkout path stays optional.
            bundle.putString(PARAM_ENTITY_TYPE, shortcutOf.value)
            bundle.putString(PARAM_ENTITY_ID, id)
            bundle.putString(PARAM_ENTITY_CHECKOUT, checkoutPath)
            shortcutSheet.arguments = bundle
            return shortcutSheet
        }
    }

    /**
     * The result is true only when both the type and entity id strings are present. A missing
     * bundle or either key gives false.
     */
    override fun hasShortcutArgs(bundle: Bundle?): Boolean {
        return bundle != null && bundle.getString(PARAM_ENTITY_TYPE) != null && bundle.getString(
            PARAM_ENTITY_ID
        ) != null
    }

    override fun onShortcutSelected(shortcut: NavigationNode.LeafNode) {
        // Leaves are launched directly, while parent nodes are expanded through the view model.
        shortcutHandler.launchShortcut(this, shortcut)
    }

    override fun onShortcutActionSelected(shortcut: NavigationNode.ParentNode) {
        viewModel.onUserAction(
            ShortcutTreeViewModel.UserAction.OpenShortcutGroup(
                shortcut.id
            )
        )
    }

    override fun onDialogResult(manager: DialogFragment, requestCode: Int) {
        // The shared helper handles every result first. Request code 6 then also closes the sheet.
        DialogResultHelper.onDialogResult(this, manager, requestCode)
        when (requestCode) {
            6 -> dismiss()
        }
    }
}

/*
 * Connects the profile view model to the rows and to navigation. reload sends Refresh, stateFlow
 * feeds render, and render rebuilds the rows through buildItems. The actions flow either opens
 * screens and addresses or updates the rows' upload state. Row taps arrive as ReportScreen calls.
 * Some of them start screens directly; others become view-model actions that come back through the
 * actions flow and onAction. The picture follows a fixed order: picker, onUriPicked, crop screen,
 * onCropped, ImageUpload. After that, UploadStarted, UiEvent or UploadFailed drive the card.
 */
package com.evtevan.v2.features.user.ui.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.InsightTarget
import app.connections.LoadFailed
import app.connections.Refreshed
import app.connections.UiEvent
import app.connections.UiStateUserProfile
import app.connections.UploadFailed
import app.connections.UploadStarted
import app.connections.UserAction
import app.connections.UserProfileViewModel
import app.extensions.getParcelableExtraCompat
import app.extensions.rectToModel
import app.image.ImageV2
import app.image2.ImageParcel
import app.injection2.SaveStateFactory
import app.language.picker.LanguageSelectFragment
import app.lists.OrganizationsListController
import app.lists.ReportScreen
import app.pagepost.ui.BaseFragment
import app.support.PickerListener
import app.ui.AndroidUtils
import app.ui.IntentLauncher
import app.ui.environment.EnvironmentSwitchFragment
import app.user.model2.Organization
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import config.WebLink
import imagepicker.ImagePickerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import notification.settings.NotificationSettingsFragment2

/**
 * The profile tab of the main screen: the citizen's account card (picture, name, the account's rows), their
 * organizations with each one's cities, pages and websites, and the app's settings, in the rows that
 * [OrganizationsListController] builds from the view model's state. The rows' taps reach this screen as their
 * [ReportScreen]; the view model's navigation actions open the pages they carry a digest for.
 */
class UserFragment : BaseFragment(), ReportScreen, PickerListener {

    @Inject
    lateinit var viewModelFactory: UserProfileViewModel.ViewModelFactory

    /**
     * viewModels is lazy, so the factory is first read when viewModel is first used. That must
     * come after injectDependencies has set viewModelFactory.
     */
    override val viewModel: UserProfileViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    /**
     * One controller for the fragment's whole life. It is set as the adapter whenever the view is
     * set up, and it reports row taps back to this fragment.
     */
    private val rows = OrganizationsListController().also { it.organizationActions = this }

    /** The crop screen's answer: the picked picture and the frame the citizen chose in it. */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCropped)

    /**
     * Looked up again on each access, so it works only while the view exists; requireView throws
     * otherwise.
     */
    private val refreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.userRefresh)

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectUser(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user, container, false)

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        // The same rows controller becomes the adapter of every new list view, so the rows it
        // already built show at once.
        requireView().findViewById<RecyclerView>(R.id.userList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
    }

    override fun setupListeners() {
        // A pull sends the same Refresh as opening the tab. The spinner stops only when a
        // Refreshed or LoadFailed action arrives.
        refreshLayout.setOnRefreshListener(::reload)
    }

    /** The tab loads again each time it opens: when the screen starts and when the tab is chosen again. */
    override fun refreshOnStart() = reload()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible reloads; hiding the tab does nothing.
        if (!hidden) reload()
    }

    /**
     * The only request for fresh data. Its results come back through stateFlow and actions, not as
     * a return value.
     */
    private fun reload() = viewModel.onUserAction(UserProfileViewModel.Action.Refresh)

    override fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collections stop when the view drops below STARTED and start again when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect suspends, so the state gets its own child coroutine and the actions can
                // be collected alongside it.
                launch { viewModel.stateFlow.collect(::render) }
                viewModel.actions.collect { onAction(it) }
            }
        }
    }

    private fun render(state: UiStateUserProfile) {
        // Until the state carries a user nothing is rebuilt, and the rows keep what they last
        // showed.
        val user = state.user ?: return
        rows.buildItems(state.organizations, state.uploading, user)
    }

    /** Opens what a navigation action names; the upload's steps show on the account card. */
    private fun onAction(action: UserAction) {
        // An action that arrives while the fragment has no context is dropped.
        val context = context ?: return
        // The environment turns a link or insights target, plus the action's digest value, into
        // the address that is opened.
        val environment = CitiesApplication.instance.environment
        when (action) {
            is UserAction.CreatePage ->
                IntentLauncher.openUrl(context, environment.buildUrl(WebLink.GetPage, action.digest?.value))

            is UserAction.OpenOrganization -> IntentLauncher.openUrl(
                context,
                environment.insightsUrlFor(InsightTarget.OrganizationTarget(action.organizationId), action.digest.value)
            )

            is UserAction.OpenService -> when (val service = action.service) {
                is Organization.OrganizationItem.City -> CityDetailActivity.start(context, service.id)
                is Organization.OrganizationItem.Page -> PageDetailActivityV2.start(context, service.id)
                is Organization.OrganizationItem.Website -> IntentLauncher.openUrl(
                    context,
                    environment.insightsUrlFor(
                        InsightTarget.WebsiteTarget(action.organizationId, service.id), action.digest?.value
                    )
                )
            }

            is UserAction.OpenServiceSettings -> IntentLauncher.openUrl(
                context,
                environment.insightsUrlFor(serviceTarget(action.organizationId, action.service), action.digest?.value)
            )

            is UploadStarted -> rows.setActive()
            is UiEvent -> rows.handleUiEvent(action)
            is UploadFailed -> {
                // The card leaves its active upload state before the error dialog appears.
                rows.unsetActive()
                MessageDialogFragment.showErrorDialogForFragment(this, action.message)
            }

            is Refreshed, is LoadFailed -> view?.let { refreshLayout.isRefreshing = false }
            else -> Unit
        }
    }

    /**
     * Chooses the settings target by service kind. A page maps to PageInsightsTarget, while a
     * website uses WebsiteTarget, the same target used to open it.
     */
    private fun serviceTarget(organizationId: String, service: Organization.OrganizationItem): InsightTarget =
        when (service) {
            is Organization.OrganizationItem.City -> InsightTarget.CityTarget(organizationId, service.id)
            is Organization.OrganizationItem.Page -> InsightTarget.PageInsightsTarget(organizationId, service.id)
            is Organization.OrganizationItem.Website -> InsightTarget.WebsiteTarget(organizationId, service.id)
        }

    // The account card's picture: the picker, then the crop, then the upload.

    override fun showDialog() = ImagePickerFragment.showFromFragment(this, ImagePickerFragment.PickerType.SinglePicture)

    override fun showAttachment(file: ImageV2?) {
        // With no picture yet, tapping it opens the picker instead of the viewer.
        if (file == null) return showDialog()
        val picture = ImageParcel(url = file.url)
        // The viewer gets a one-picture list and starts on that picture.
        ImageDetailActivity.start(requireContext(), listOf(picture), picture)
    }

    /**
     * The crop screen's result returns through cropLauncher to onCropped.
     */
    override fun onUriPicked(uri: Uri) = SelectSubImageActivity.start(requireContext(), uri, cropLauncher)

    override fun onPickerError(error: ImagePickerFragment.PickerError) = handleError(this, error)

    private fun onCropped(result: ActivityResult) {
        // A cancelled crop, or a result missing either the picture's uri or the chosen frame,
        // sends no upload.
        if (result.resultCode != Activity.RESULT_OK) return
        val uri = result.data.getParcelableExtraCompat("url", Uri::class.java) ?: return
        val frame = result.data.getParcelableExtraCompat("parcelable", Rect::class.java) ?: return
        // The chosen frame is converted with rectToModel before it goes to the view model with the
        // uri.
        viewModel.onUserAction(UserProfileViewModel.Action.ImageUpload(uri, frame.rectToModel()))
    }

    // The account card's rows.

    override fun showRetry() = MyAccountActivity.start(requireContext())

    /**
     * Opens the user's connections screen.
     */
    override fun hideKeyboard() = startActivity(Intent(requireContext(), MyConnectionsActivity::class.java))

    override fun showEmptyState() = LikedPostsActivity.start(requireContext())

    override fun navigateForward() = InviteFriendsActivity.start(requireContext())

    override fun refresh() = LanguageSelectFragment.showIn(this)

    override fun navigateBack() = SupportActivity.start(requireContext())

    // An organization's card: the organization, a service, a service's settings.

    override fun showMessage(message: String) {
        // Rows report an organization tap by its display name. The first organization in the
        // current state with that name is opened, so of two organizations sharing a name the first
        // always opens. A name that matches none does nothing.
        val organization = viewModel.stateFlow.value.organizations.firstOrNull { it.displayName == message } ?: return
        viewModel.onUserAction(UserProfileViewModel.Action.OpenOrganization(organization.id))
    }

    /**
     * The row's message and the tapped service go unchanged into OpenService; onAction later picks
     * the screen or address by the service's kind.
     */
    override fun showConfirmation(message: String, item: Organization.OrganizationItem) =
        viewModel.onUserAction(UserProfileViewModel.Action.OpenService(message, item))

    /**
     * Becomes OpenServiceSettings, which onAction resolves through serviceTarget.
     */
    override fun showPrompt(title: String, item: Organization.OrganizationItem) =
        viewModel.onUserAction(UserProfileViewModel.Action.OpenServiceSettings(title, item))

    // Location services: the app's permissions and the device's location settings.

    override fun showProgress() = AndroidUtils.openAppSettings(requireContext())

    /**
     * Opens the device's location settings rather than the app's own.
     */
    override fun clearInput() = startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    // The app card: the server in use (internal users switch it), the push check, page creation, the citizen's eID.

    override fun hideProgress() = EnvironmentSwitchFragment.showIn(this)

    /**
     * Shows the push check over this fragment.
     */
    override fun showMenu() = NotificationSettingsFragment2.showIn(this)

    /**
     * The page-creation address is built by onAction when the CreatePage action comes back.
     */
    override fun showKeyboard() = viewModel.onUserAction(UserProfileViewModel.Action.CreatePage)

    /**
     * Opens the eID screen with a plain explicit intent that carries no extras.
     */
    override fun hideDialog() = startActivity(Intent(requireContext(), EIDUserActivity::class.java))

    /** The app card's fourth, sixth and seventh rows have no job; their layout keeps them hidden (dismiss is the dialog's). */
    override fun hideRetry() = Unit

    /**
     * Also left empty, so nothing here moves the list.
     */
    override fun scrollToTop() = Unit
}

package com.evtevan.v2.features.user.ui.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.InsightTarget
import app.connections.UserAction
import app.connections.UserProfileViewModel
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment
import app.ui.IntentLauncher
import app.user.model2.Organization
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import config.WebLink
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The profile tab of the main screen: it leads to the account, the connected cities and pages,
 * the liked posts, page creation on the web, inviting friends and support. The view model's
 * navigation actions open the web pages they carry a digest for.
 */
class UserFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: UserProfileViewModel.ViewModelFactory

    override val viewModel: UserProfileViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectUser(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user, container, false)

    override fun setupListeners() {
        val view = requireView()
        view.findViewById<View>(R.id.rowAccount).setOnClickListener { MyAccountActivity.start(it.context) }
        view.findViewById<View>(R.id.rowConnections).setOnClickListener {
            it.context.startActivity(Intent(it.context, MyConnectionsActivity::class.java))
        }
        view.findViewById<View>(R.id.rowLikedPosts).setOnClickListener { LikedPostsActivity.start(it.context) }
        view.findViewById<View>(R.id.rowCreatePage).setOnClickListener {
            viewModel.onUserAction(UserProfileViewModel.Action.CreatePage)
        }
        view.findViewById<View>(R.id.rowInviteFriends).setOnClickListener { InviteFriendsActivity.start(it.context) }
        view.findViewById<View>(R.id.rowSupport).setOnClickListener { SupportActivity.start(it.context) }
    }

    override fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect { onAction(it) }
            }
        }
    }

    /** Opens what a navigation action names; the other actions only change the state. */
    private fun onAction(action: UserAction) {
        val context = context ?: return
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

            else -> Unit
        }
    }

    private fun serviceTarget(organizationId: String, service: Organization.OrganizationItem): InsightTarget =
        when (service) {
            is Organization.OrganizationItem.City -> InsightTarget.CityTarget(organizationId, service.id)
            is Organization.OrganizationItem.Page -> InsightTarget.PageInsightsTarget(organizationId, service.id)
            is Organization.OrganizationItem.Website -> InsightTarget.WebsiteTarget(organizationId, service.id)
        }
}

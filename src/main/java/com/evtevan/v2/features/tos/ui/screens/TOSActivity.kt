/*
 * Builds its content from string resources: a title, a body that links to the terms page, and an
 * accept button that saves the acceptance time through updateUserUseCase. createContentView must
 * run before setupText and setupListeners, because it assigns binding and both of them read it.
 * The only place updateUserUseCase is set is injectDependencies, which asks the app component to
 * fill it.
 */
package com.evtevan.v2.features.tos.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.account.requests.PageUpdates
import app.either.Either
import app.model.permission.UserUpdate
import app.pagepost.ui.CitiesBaseActivity
import app.ui.binding.PhotoButtonBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shown when the signed-in user accepted the terms of use before their current version took effect:
 * the terms can be read, and accepting them records the acceptance time on the user.
 */
class TOSActivity : CitiesBaseActivity() {

    /**
     * Called as a function with an update request. It returns an Either, where Right means the
     * acceptance was saved.
     */
    lateinit var updateUserUseCase: PageUpdates

    lateinit var binding: PhotoButtonBinding

    /**
     * The screen has no view model; the button's enabled flag is its only state.
     */
    override val viewModel: ViewModel? get() = null

    override fun createContentView(): View =
        PhotoButtonBinding.inflate(layoutInflater).apply { binding = this }.root

    override fun setupText(savedInstanceState: Bundle?) {
        binding.titleView.setText(R.string.tos_title)
        // The body string takes the terms' name as its format argument.
        binding.subtitleView.text = getString(R.string.tos_body, getString(R.string.terms_of_use))
        binding.actionButton.setText(R.string.tos_accept)
    }

    override fun setupListeners() {
        binding.subtitleView.setOnClickListener(::onTermsClick)
        binding.actionButton.setOnClickListener(::onAcceptClick)
    }

    /**
     * Opens the terms address in whatever app handles a view intent for it.
     */
    private fun onTermsClick(view: View) =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_terms_of_use))))

    private fun onAcceptClick(view: View) {
        // Disabled first, so another tap cannot send a second update while this one runs. Success
        // closes the screen, and only the failure branch enables the button again.
        binding.actionButton.isEnabled = false
        lifecycleScope.launch {
            // acceptedAt is the device's current time and offset at the moment of the tap.
            val update = UserUpdate(
                onboardingMetaData = UserUpdate.Onboarding(
                    legal = UserUpdate.Onboarding.Legal(acceptedAt = OffsetDateTime.now())
                )
            )
            when (val result = updateUserUseCase(PageUpdates.PageUpdateAction.PageUpdateRequest(update))) {
                is Either.Right -> finish()
                is Either.Left -> {
                    // The screen stays, so accepting can be tried again.
                    Timber.d("Could not save the accepted terms: ${result.value}")
                    binding.actionButton.isEnabled = true
                }
            }
        }
    }

    override fun injectDependencies() {
        // Fills updateUserUseCase; onAcceptClick needs it.
        CitiesApplication.getInstance().getAppComponent().injectTos(this)
    }

    companion object {

        fun start(context: Context) {
            // The new-task flag is required when context is not an Activity.
            context.startActivity(
                Intent(context, TOSActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}

/*
 * Shows a photo-and-button layout whose action button closes the screen. The finish override adds
 * finishAffinity, so leaving this screen also ends the activities beneath it that share its
 * affinity, and the view model is always null.
 */
package com.evtevan.v2.core.ui.screens

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import app.ui.binding.PhotoButtonBinding

class MaintenanceActivity : CitiesBaseActivity() {

    private var lifecycleOwner: ViewModel? = null

    override fun finish() {
        super.finish()

        finishAffinity()
    }

    override fun createContentView(): View {
        return PhotoButtonBinding
            .inflate(layoutInflater)
            .apply { binding = this }
            .root
    }

    override val viewModel get() = lifecycleOwner

    override fun setupListeners() {
        binding.actionButton.setOnClickListener(::finishOnClick)
    }

    private fun finishOnClick(view: View) = finish()

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .getAppComponent().injectMaintenance(this)
    }

    /**
     * The binding is assigned in createContentView, and setupListeners reads it, so it must run
     * after that step.
     */
    lateinit var binding: PhotoButtonBinding

    companion object {

        /**
         * The new-task flag allows starting from a non-activity context such as the application.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MaintenanceActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}

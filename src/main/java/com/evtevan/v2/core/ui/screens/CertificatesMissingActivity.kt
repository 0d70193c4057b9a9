/*
 * Shows a layout with one button, and that button closes the screen. Because finish also calls
 * finishAffinity, any close ends the activities beneath it that share its affinity in the task.
 * Its view model is always null.
 */
package com.evtevan.v2.core.ui.screens

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import app.ui.binding.PhotoButtonBinding2

class CertificatesMissingActivity : CitiesBaseActivity() {

    private var lifecycleOwner: ViewModel? = null

    override fun finish() {
        super.finish()

        finishAffinity()
    }

    override fun createContentView(): View {
        return PhotoButtonBinding2
            .inflate(layoutInflater)
            .apply { binding = this }
            .root
    }

    override val viewModel get() = lifecycleOwner

    override fun setupListeners() {
        binding.button.setOnClickListener(::finishOnClick)
    }

    private fun finishOnClick(view: View) = finish()

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .getAppComponent().injectCertificatesMissing(this)
    }

    /**
     * The binding is assigned in createContentView, so setupListeners must run after it.
     */
    lateinit var binding: PhotoButtonBinding2

    companion object {

        /**
         * The new-task flag lets callers pass a non-activity context, such as the application.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, CertificatesMissingActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}

/*
 * Shows two photos and a button that opens the app's store listing. The finish override also calls
 * finishAffinity, so leaving ends the activities beneath it that share its affinity. It is started
 * through start, which adds the new-task flag so that any context can launch it.
 */
package com.evtevan.v2.core.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import app.ui.binding.PhotoPairBinding

class UpdateRequiredActivity : CitiesBaseActivity() {

    private var lifecycleOwner: ViewModel? = null

    override fun finish() {
        super.finish()

        finishAffinity()
    }

    override fun createContentView(): View {
        return PhotoPairBinding
            .inflate(layoutInflater)
            .apply { binding = this }
            .root
    }

    override val viewModel get() = lifecycleOwner

    override fun setupListeners() {
        binding.button.setOnClickListener(::openStoreOnClick)
    }

    /**
     * If no matching store app can handle the intent, startActivity throws. The catch then prints
     * the error and finishes, which also clears the activities beneath this screen.
     */
    private fun openStoreOnClick(view: View) {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=com.evtevan.cities")
                    // Setting the package limits the intent to that one app, so no browser or
                    // chooser handles it instead.
                    setPackage("com.android.vending")
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .getAppComponent().injectUpdateRequired(this)
    }

    lateinit var binding: PhotoPairBinding

    companion object {

        fun start(context: Context) {
            context.startActivity(
                Intent(context, UpdateRequiredActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}

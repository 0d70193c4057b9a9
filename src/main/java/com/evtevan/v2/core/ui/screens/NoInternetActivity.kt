/*
 * Shows a single button that closes the screen, and through the finish override it also ends the
 * activities beneath it that share its affinity. The network interceptor opens it from the
 * application context whenever a request finds no usable network.
 */
package com.evtevan.v2.core.ui.screens

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import app.ui.binding.ButtonItemBinding

class NoInternetActivity : CitiesBaseActivity() {

    private var lifecycleOwner: ViewModel? = null

    override fun finish() {
        super.finish()

        finishAffinity()
    }

    override fun createContentView(): View {
        return ButtonItemBinding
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
            .getAppComponent().injectNoInternet(this)
    }

    /**
     * The binding is assigned in createContentView before setupListeners attaches the click
     * handler to it.
     */
    lateinit var binding: ButtonItemBinding

    companion object {

        /**
         * The new-task flag is required because callers such as the interceptor pass the
         * application context.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, NoInternetActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}

/*
 * Shows a support screen where a tap on its container opens an email chooser. The email goes to
 * the support address from resources, and its body holds the app version and device details. There
 * is no view model. setupToolbar reads binding, so it needs createContentView to have run first.
 */
package com.evtevan.v2.features.user.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.ToolbarLinearBinding

class SupportActivity : CitiesBaseActivity() {

    companion object Launcher {
        /**
         * Starts the screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SupportActivity::class.java))
        }
    }

    lateinit var binding: ToolbarLinearBinding

    override fun createContentView(): View {
        binding = ToolbarLinearBinding.inflate(layoutInflater)
        return binding.root
    }

    override val viewModel: ViewModel? = null

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)

        // The whole container is the tap target. The clicked view is passed on to
        // sendSupportEmail.
        binding.containerLayout.setOnClickListener {
            sendSupportEmail(this, it)
        }
    }

    override fun injectDependencies() {
        CitiesApplication.instance().getAppComponent().injectSupportActivity(this)
    }
}

private fun sendSupportEmail(activity: SupportActivity, view: View) {
    // ACTION_SENDTO with a mailto: URI offers only apps that handle email. The recipient comes
    // from EXTRA_EMAIL as an array, not from the URI.
    val uri: Uri? = Uri.parse("mailto:")
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.support_email)))
    intent.putExtra(Intent.EXTRA_SUBJECT, "")
    // The blank lines leave room for the user's message above the device details, for example
    // "Version: <version> <brand>/<model>" followed by "Android <release>".
    val text =
        "\n\n\n\n\n\n" + "Version: " + "2.7.0" + " " + Build.BRAND + "/" + Build.MODEL + "\n" + "Android " + Build.VERSION.RELEASE + "\n\n"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser lets the user pick which email app sends the message.
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email)))

}

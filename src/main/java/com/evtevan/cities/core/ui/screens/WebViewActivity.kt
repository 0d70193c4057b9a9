/*
 * Shows a web page full screen on top of BaseWebActivity. It inflates a layout with a toolbar and
 * a WebView, restores url and title from saved state, sets the toolbar title in onCreate and loads
 * the page in onPostCreate. The companion launchers put "url" and "title" extras on an Intent.
 * Launches from an ItemDigestLink go through an ActivityResultLauncher, so the caller receives the
 * RESULT_OK the web bridge sets; launches from a plain URL use startActivity and return no result.
 * Saving state flushes cookies, and restoring state trims a "&digest" suffix from the URL.
 */
package com.evtevan.cities.core.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.digest.ItemDigestLink
import app.ui.binding.WebViewScreenBinding
import app.ui2.toTextHolder
import com.evtevan.cities.CitiesApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class WebViewActivity : BaseWebActivity() {
    lateinit var binding: WebViewScreenBinding

    private var title: String? = null
    /**
     * lateinit: it must be set before onPostCreate reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var url: String

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectWebView(this)
    }

    override fun createView(): View {
        this.binding = WebViewScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {}

    /**
     * Returns false when no URL was saved or when the saved URL is blank, e.g. "  " trims to
     * empty; a missing title does not cause failure.
     */
    override fun restoreData(savedInstanceState: Bundle?): Boolean {
        title = savedInstanceState?.getString("title")
        val urlSaved = savedInstanceState?.getString("url")
        if (urlSaved != null) {
            url = urlSaved
        } else {
            return false
        }
        return url.trim() != ""
    }

    protected fun setToolbarTitle(title: String?) {
        // A null title becomes an empty string, so the toolbar shows no text.
        binding.toolbar.title = toTextHolder(title ?: "")
        binding.toolbar.setToolbarListener(this)
    }

    companion object {
        /** Opens the page that [token] was asked for; a token without its page opens nothing. */
        fun launchFromFragment(
            context: Fragment,
            token: app.digest.DigestToken,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            // A token with a null link returns without launching or reporting anything.
            token.link?.let { launchFromFragment(context, it, resultLauncher) }
        }

        fun launchFromFragment(
            context: Fragment,
            digestAccessObject: ItemDigestLink,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            // A fragment not attached to a context returns without launching.
            val fragmentContext = context.context ?: return
            val intent = Intent(fragmentContext, WebViewActivity::class.java)
            try {
                val url = digestAccessObject.getUrl()
                val title = digestAccessObject.getTitle(fragmentContext)
                intent.putExtra("url", url)
                intent.putExtra("title", title)

                resultLauncher.launch(intent)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun launchForResult(
            context: Activity,
            digestAccessObject: ItemDigestLink,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            try {
                val url = digestAccessObject.getUrl()
                val title = digestAccessObject.getTitle(context)
                intent.putExtra("url", url)
                intent.putExtra("title", title)

                resultLauncher.launch(intent)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun start(
            context: Context,
            url: String,
            title: String?
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            // Started without a launcher, so any result the page sets is not delivered to the
            // caller.
            context.startActivity(intent)
        }

        /** [launchForResult] under the name the coupon screen calls. */
        fun start(
            context: Activity,
            digestAccessObject: ItemDigestLink,
            resultLauncher: ActivityResultLauncher<Intent>
        ) = launchForResult(context, digestAccessObject, resultLauncher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(title)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Each creation, including after recreation, sets up the WebView again and loads url from
        // the start.
        setupWebView(binding.wvWebview, url)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Cuts from the first "&digest" to the end, e.g. ".../page?id=5&digest=ab&x=1" becomes
        // ".../page?id=5".
        if (url.contains("&digest")) {
            url = url.substring(0, url.indexOf("&digest"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the in-memory cookies to storage, so cookies the page set are kept if the process
        // ends.
        CookieManager.getInstance().flush()
    }
}

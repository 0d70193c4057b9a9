/*
 * Hosts a web page in a WebView with JavaScript, DOM storage and cookies turned on, lets the page
 * pick a file through the system chooser, and exposes a JavaScript bridge that can close the
 * screen. setupWebView records the page's host and the WebView, and the bridge acts only while the
 * WebView's current URL has that same host. A file pick starts in FileChooserChromeClient, which
 * stores the page's callback in fileCallback and launches the chooser with request code 100. It
 * ends in onActivityResult, which answers and clears that callback.
 */
package com.evtevan.cities.core.ui.screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import app.ui.AndroidUtils
import app.ui2.TextHolder
import bridge.WebBridgeCallback

abstract class BaseWebActivity : CitiesBaseActivity() {
    /**
     * Holds the page's pending file-chooser callback from the chooser launch until its result;
     * null when no pick is in progress.
     */
    protected var fileCallback: ValueCallback<Array<Uri>>? = null

    private var model: ViewModel? = null
    private var chromeClient: WebChromeClient? = null
    private var webView: WebView? = null
    private var bridgeHost: String? = null


    override val viewModel: ViewModel? get() = model

    open fun setupWebView(wvWebView: WebView, url: String) {
        val settings = wvWebView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(wvWebView, true)
        chromeClient = FileChooserChromeClient(this)
        wvWebView.webChromeClient = chromeClient
        wvWebView.webViewClient = WebViewClient()
        val pageUrl = AndroidUtils.withHttpScheme(url)
        webView = wvWebView
        // The host is read after the scheme is added, because a URL without a scheme parses with
        // no host; isBridgeOrigin compares against this value.
        bridgeHost = Uri.parse(pageUrl).host
        wvWebView.addJavascriptInterface(WebBridge(this), "CitiesWebHandler")
        // Remote debugging of the page is on only when the app's own build is debuggable.
        WebView.setWebContentsDebuggingEnabled(
            0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        )
        wvWebView.loadUrl(pageUrl)
    }

    private fun isBridgeOrigin(): Boolean {
        val host = bridgeHost ?: return false
        val current = webView?.url ?: return false
        return host.equals(Uri.parse(current).host, ignoreCase = true)
    }

    protected class FileChooserChromeClient(myActivity: BaseWebActivity) :
        WebChromeClient() {
        private var activity: BaseWebActivity = myActivity

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // WebView expects each callback to be answered, so a still-pending one is resolved
            // with null (no file) before the new one replaces it.
            if (activity.fileCallback != null) {
                activity.fileCallback!!.onReceiveValue(null)
                activity.fileCallback = null
            }
            activity.fileCallback = filePathCallback

            val intent = fileChooserParams.createIntent()
            // Limits the pick to one file even when the page's input allows several.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)

            try {
                // Returning true promises WebView an answer; on failure false hands the request
                // back to WebView, so the stored callback is cleared without being called.
                activity.startActivityForResult(intent, 100)
                return true
            } catch (e: ActivityNotFoundException) {
                activity.fileCallback = null
                Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
                return false
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only the chooser's request code is handled here; other codes go straight to super.
        if (requestCode == 100) {
            if (fileCallback == null) return
            val results =
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            fileCallback!!.onReceiveValue(results)
            fileCallback = null
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    protected class WebBridge(private val activity: BaseWebActivity) : WebBridgeCallback {

        @JavascriptInterface
        override fun onModifyElement(success: String) {
            // JavaScript calls arrive off the main thread, so the work is posted to the UI thread
            // and done only if the current page is still on the recorded host.
            activity.runOnUiThread {
                if (activity.isBridgeOrigin()) {
                    // RESULT_OK reaches the launching screen before this one closes.
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }

        @JavascriptInterface
        override fun onAddElement(success: String) {
            activity.runOnUiThread {
                if (activity.isBridgeOrigin()) {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }

        override fun createPostResponse(msg: String) {
            // Shows the message in a dialog over the activity, then passes it to the inherited
            // implementation.
            MessageDialogFragment.showTextDialogForActivity(activity, TextHolder(msg))
            super.createPostResponse(msg)
        }

        @JavascriptInterface
        override fun onClose() {
            activity.runOnUiThread {
                if (activity.isBridgeOrigin()) {
                    // Closes without setting a result, unlike the add and modify callbacks.
                    activity.finish()
                }
            }
        }
    }

    companion object
}

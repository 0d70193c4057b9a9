/*
 * Hosts an eID sign-in in a WebView and reports its result to a listener. loadContext stores the
 * context and opens its authorize URL. The client then checks every navigation for a redirect back
 * to one of three mobile paths on the user web host. On such a redirect it turns the query
 * parameters into a success or an error for the listener, attaching the stored context, and blanks
 * the page. loadContext has to run before that redirect, because reading the uninitialized
 * lateinit eidContext throws.
 */
package com.evtevan.v2.features.eid.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.eid.web.EidListener
import com.evtevan.cities.CitiesApplication
import app.config.AppEnvironment
import app.eid.auth.EidAuthentication
import app.eid.auth.EidAuthenticationError
import app.eid.auth.EidContext
import app.extensions.DensityHolder
import app.theme.ThemeColors
import app.theme.view.ThemedView2
import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
class EIDWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : WebView(context, attrs), ThemedView2 {
    override var applyRipple: Boolean = true
    private var listener: EidListener? = null
    override lateinit var theme: ThemeColors
    private lateinit var eidContext: EidContext
    /**
     * The edit-mode flag is captured once at construction, and isEditMode returns this copy.
     */
    private val inEditMode = isInEditMode

    init {
        // In layout preview the injector is skipped and only density is refreshed.
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectEidWebView(this)
        }

        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // Cookies are accepted, including third-party ones for this view.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@EIDWebView, true)
        }

        webChromeClient = WebChromeClient()
        webViewClient = object : WebViewClient() {
            override fun onReceivedHttpAuthRequest(
                view: WebView,
                handler: HttpAuthHandler,
                host: String,
                realm: String,
            ) {
                val environment = CitiesApplication.getInstance().environment
                // HTTP auth challenges are answered only in DEV; in other environments nothing is
                // done with the handler here.
                if (environment == AppEnvironment.DEV) {
                    handler.proceed("YOUR_DEV_USERNAME", "YOUR_DEV_PASSWORD")
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                val uri = request.url
                val authCode = uri.getQueryParameter("code")
                val environment = CitiesApplication.getInstance().environment
                Timber.d("URL: ${uri.path}")

                // Redirect back from the eID provider to one of the app's mobile endpoints
                val isMobileAuth = uri.host == environment.userWebBaseUrl().removePrefix("https://")
                        && (uri.path == "/eid/auth/mobile"
                        || uri.path == "/eid/connect/mobile"
                        || uri.path == "/eid/sync/mobile")

                return if (isMobileAuth) {
                    // A present "code" parameter yields success, and any error parameters are then
                    // ignored.
                    authCode?.let { callback ->
                        listener?.onSuccess(EidAuthentication(callback, eidContext))
                    } ?: run {
                        // Without a code, missing "error" and "error_description" fall back to
                        // "invalid_request" and "error".
                        listener?.onError(
                            EidAuthenticationError(
                                description = uri.getQueryParameter("error_description") ?: "error",
                                eidContext = eidContext,
                                error = uri.getQueryParameter("error") ?: "invalid_request"
                            )
                        )
                    }
                    // Returning true keeps the WebView from loading the redirect target, and the
                    // page is replaced with a blank one.
                    loadUrl("about:blank")
                    true
                } else {
                    // Any other URL keeps the default handling, so the WebView loads it itself.
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        // Enable debugging for debuggable builds
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // This setting is static, so it applies to every WebView in the process.
            setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Only the most recent listener receives results; with none set, results are dropped.
     */
    fun setListener(listener: EidListener) {
        this.listener = listener
    }

    fun loadContext(context: EidContext) {
        Timber.d(
            """
            CONTEXT: $context"
            URL: ${context.authorizeUrl}
        """.trimIndent()
        )
        // The context is stored before loading so that the redirect handler can attach it.
        eidContext = context
        loadUrl(context.authorizeUrl)
    }

    override val isEditMode: Boolean
        get() = inEditMode
}

package Sa

import android.view.View
import android.webkit.WebView

/**
 * Shows a web view's custom (fullscreen) view over the screen and returns to the web view when it
 * is hidden.
 */
interface FullscreenListener {

    fun onCustomViewShown(view: View, webView: WebView)

    fun onWebViewReady(webView: WebView)

    fun showFullscreen(customView: View, webView: WebView) = onCustomViewShown(customView, webView)

    fun hideFullscreen(webView: WebView) = onWebViewReady(webView)

    /** A tap on an image of the document; a screen that shows images full size overrides it. */
    fun onImageClicked(image: app.markdown.Image2) {}
}

package Sa

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Forwards the web view's custom (fullscreen) view requests to the listener.
 */
class FullscreenChromeClient(
    private val webView: WebView,
    private val listener: FullscreenListener?
) : WebChromeClient() {

    /**
     * The callback is not kept, and with a null listener the request is ignored.
     */
    override fun onShowCustomView(customView: View, callback: CustomViewCallback) {
        listener?.showFullscreen(customView, webView)
    }

    override fun onHideCustomView() {
        listener?.hideFullscreen(webView)
    }
}

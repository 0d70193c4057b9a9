/*
 * Swaps a web view for a custom view attached directly to the activity's decor view, and back
 * again. enterFullscreen hides the web view, stores the new view in host.fullscreenView and adds
 * it filling the decor. exitFullscreen removes that stored view and shows the web view again.
 */
package Sa

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.extensions.setGone
import app.extensions.setVisible

object FullscreenHelper {

    @JvmStatic
    fun exitFullscreen(host: FullscreenHost, webView: WebView) {
        val decor = host.requireActivity().window.decorView as? FrameLayout
        decor?.removeView(host.fullscreenView)
        host.fullscreenView?.setGone()
        webView.setVisible()
    }

    @JvmStatic
    fun enterFullscreen(host: FullscreenHost, customView: View, webView: WebView) {
        webView.setGone()
        // Detaching the previously stored view first means that, through this helper, the decor
        // holds at most one custom view at a time.
        if (host.fullscreenView != null) {
            val decor = host.requireActivity().window.decorView as? FrameLayout
            decor?.removeView(host.fullscreenView)
        }
        host.fullscreenView = customView
        val fullscreen = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val decor = host.requireActivity().window.decorView as FrameLayout
        decor.addView(host.fullscreenView, fullscreen)
        host.fullscreenView?.setVisible()
    }
}

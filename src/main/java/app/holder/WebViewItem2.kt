package app.holder

import app.R
import app.page.WebPageModel.WebPageItemModel
import app.ui.binding.WebViewBinding
import app.ui.list.ThemedCardHolder
import app.ui.recycle.Recyclable
import Sa.ChromeHandlerProvider
import Sa.FullscreenChromeClient
import Sa.FullscreenListener
import android.view.View
import android.webkit.WebViewClient
import th.b_2
import wh.c_2
import wh.h_2

/**
 * Identity equals and hashCode: two items that wrap the same model are never equal.
 */
class WebViewItem2(private var item: WebPageItemModel) : c_2<WebViewItem2.WebViewHolder>() {

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    override fun r(adapter: b_2<*>, holder: WebViewHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun s(view: View, adapter: b_2<*>): WebViewHolder {
        return WebViewHolder(view, adapter)
    }

    override fun e(): Int {
        return R.layout.item_card_webview
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun x(newItem: h_2<*>): Boolean {
        return if (newItem is WebViewItem2) item.node.matches(newItem.item.node)
                || item.paddingBottom != newItem.item.paddingBottom
        else super.x(newItem)
    }

    class WebViewHolder(view: View, adapter: b_2<*>) : ThemedCardHolder(view, adapter), Recyclable {

        lateinit var binding: WebViewBinding
        private var chromeHandler: FullscreenListener? = null

        init {
            /* Settings de webview */
            val webSettings = binding.wbWebView.getSettings()
            webSettings.setJavaScriptEnabled(true) // Enable Javascript
            // DOM storage gives pages localStorage and sessionStorage, which are unavailable
            // otherwise.
            webSettings.setDomStorageEnabled(true)

            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            binding.wbWebView.webViewClient = WebViewClient()
            binding.wbWebView.webChromeClient =
                FullscreenChromeClient(binding.wbWebView, chromeHandler)
        }

        lateinit var item: WebPageItemModel
        override fun onRecycled() {
        }

        override fun initViews(view: View) {
            binding = WebViewBinding.bind(view)
        }

        /**
         * The listener stays null when the cast to ChromeHandlerProvider fails.
         */
        override fun setupChromeHandler() {
            chromeHandler =
                (J as? ChromeHandlerProvider)?.getFullscreenListener()
        }

        fun updateItem(updateObject: WebPageItemModel, payloads: List<Any>) {
            item = updateObject

            bindCardLayout(item.cardLayout)

            // Every bind reloads the URL, whatever the payloads hold.
            binding.wbWebView.loadUrl(item.url)
        }
    }

}

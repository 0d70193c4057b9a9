/*
 * Shows a web page item as a card in a FlexibleAdapter list. The item creates a WebViewHolder from
 * the item_card_webview layout, and each bind passes the stored model to updateItem, which applies
 * the card layout and loads the model's URL. Items are equal only to themselves, so
 * shouldNotifyChange decides when content is rebound.
 */
package app.holder

import app.R
import app.webpage.WebPageModel.WebPageItemModel
import app.ui.binding.WebViewBinding
import app.ui.list.ThemedCardHolder
import recycling.Recyclable
import Sa.ChromeHandlerProvider
import Sa.FullscreenChromeClient
import Sa.FullscreenListener
import android.view.View
import android.webkit.WebViewClient
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class WebViewItem2(private var item: WebPageItemModel) : AbstractFlexibleItem<WebViewItem2.WebViewHolder>() {

    /**
     * Uses the identity hash so it agrees with equals, which treats two items as equal only when
     * they are the same object.
     */
    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: WebViewHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): WebViewHolder {
        return WebViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_card_webview
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    /**
     * Asks for a rebind when the new item is another WebViewItem2 whose node does not match or
     * whose bottom padding differs: matching nodes with padding 8 against 16 give true. Other item
     * types use the adapter's default rule.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return if (newItem is WebViewItem2) !item.node.matches(newItem.item.node)
                || item.paddingBottom != newItem.item.paddingBottom
        else super.shouldNotifyChange(newItem)
    }

    class WebViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : ThemedCardHolder(view, adapter), Recyclable {

        lateinit var binding: WebViewBinding
        private var chromeHandler: FullscreenListener? = null

        /**
         * Turns on JavaScript and DOM storage, keeps link navigation inside this WebView through a
         * plain WebViewClient, and builds the chrome client with whatever chromeHandler holds at
         * this point.
         */
        init {
            /* Settings de webview */
            val webSettings = binding.wbWebView.getSettings()
            webSettings.setJavaScriptEnabled(true) // Enable Javascript
            webSettings.setDomStorageEnabled(true)

            binding.wbWebView.webViewClient = WebViewClient()
            binding.wbWebView.webChromeClient =
                FullscreenChromeClient(binding.wbWebView, chromeHandler)
        }

        lateinit var item: WebPageItemModel
        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = WebViewBinding.bind(view)
        }

        /**
         * Becomes null when the adapter does not implement ChromeHandlerProvider.
         */
        override fun setupChromeHandler() {
            chromeHandler =
                (adapter as? ChromeHandlerProvider)?.fullscreenListener
        }

        /**
         * The payloads are not read, so every bind, partial or full, loads the URL again.
         */
        fun updateItem(updateObject: WebPageItemModel, payloads: List<Any>) {
            item = updateObject

            bindCardLayout(item.cardLayout)

            binding.wbWebView.loadUrl(item.url)
        }
    }

}

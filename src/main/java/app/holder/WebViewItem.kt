/*
 * Embeds an iframe from a web page as a WebView inside a themed card. WebViewItem supplies
 * vhu_web_view and passes its WebViewModel to a WebViewHolder. The holder turns on JavaScript and
 * DOM storage, sets a plain WebViewClient and a fullscreen chrome client, and loads the iframe URL
 * on each bind. The fullscreen listener comes from the adapter when it implements
 * ChromeHandlerProvider.
 */
package app.holder

import com.evtevan.cities.R
import recycling.Recyclable
import Sa.ChromeHandlerProvider
import Sa.FullscreenChromeClient
import Sa.FullscreenListener
import app.webpage.WebPageModel
import android.view.View
import android.webkit.WebViewClient
import app.markdown.IframeNode
import app.ui.binding.WebViewBinding
import app.ui.list.ThemedCardHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class WebViewItem(
	private val item: WebPageModel.WebViewModel,
) : AbstractItem<WebViewItem.WebViewHolder>() {

	override fun getLayoutRes(): Int = R.layout.vhu_web_view

	override fun bindViewHolder(
		adapter: ItemAdapter, holder: WebViewHolder, position: Int, payloads: List<Any>
	) {
		holder.bindData(item, payloads)
	}

	override fun createViewHolder(
		view: View, adapter: ItemAdapter,
	): WebViewHolder {
		return WebViewHolder(view, adapter)
	}

	override fun equals(other: Any?): Boolean = this === other
	override fun hashCode(): Int = System.identityHashCode(/* x = */ this)

	override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
		return if (newItem is WebViewItem) {
			// Against another WebViewItem, a change is reported when the IframeNode is not
			// equalsDefault to the new node or the key changes. Nodes of other types make the cast
			// throw.
			return !(item.node as IframeNode).equalsDefault(newItem.item.node) || item.key != newItem.item.key
		} else super.shouldNotifyChange(newItem)
	}

	class WebViewHolder(
		view: View, flexibleAdapter: ItemAdapter,
	) : ThemedCardHolder(
		/* view = */ view,
		/* adapter = */ flexibleAdapter,
	), Recyclable {

		lateinit var item: WebPageModel.WebViewModel
		lateinit var binding: WebViewBinding
		/**
		 * Set in onAttachAdapter from a ChromeHandlerProvider adapter, and null for any other
		 * adapter.
		 */
		private var chromeClient: FullscreenListener? = null

		init {
			// Enable JavaScript for the web view
			binding.wbWebView.settings.javaScriptEnabled = true
			binding.wbWebView.settings.domStorageEnabled = true

			binding.wbWebView.webViewClient = WebViewClient()
			binding.wbWebView.webChromeClient = FullscreenChromeClient(
				webView = binding.wbWebView,
				listener = chromeClient
			)
		}

		override fun onRecycled() = Unit

		override fun bindViews(view: View) {
			binding = WebViewBinding.bind(view)
			binding.wbWebView.settings.javaScriptEnabled = true
			binding.wbWebView.settings.domStorageEnabled = true

			// A plain WebViewClient makes link navigation load inside this WebView instead of
			// handing the URL to another app.
			binding.wbWebView.webViewClient = WebViewClient()
		}

		override fun onAttachAdapter() {
			// A failed cast leaves chromeClient null instead of throwing.
			chromeClient = (adapter as? ChromeHandlerProvider)?.fullscreenListener
		}

		fun bindData(updateObject: WebPageModel.WebViewModel, payloads: List<Any>) {
			item = updateObject
			bindCardLayout(item.card)
			// Each bind calls loadUrl again, so rebinding the same item reloads the page.
			binding.wbWebView.loadUrl((item.node as IframeNode).data.url)
		}
	}
}

/*
 * Pairs an action with an ItemDigest to give a screen title and a full admin URL. The path comes
 * from the digest, followed by a query that always asks for webview display and optionally carries
 * a digest value.
 */
package app.digest

import android.content.Context
import app.analytics.ActionType
import app.api2.CitiesApiClient
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject

class ItemDigestLink(private val itemAction: ActionType, private val data: ItemDigest, private var digest: String? = null){

	@Inject
	internal lateinit var citiesAPI: CitiesApiClient

	init {
		// Injection runs in the constructor, so citiesAPI is set before getUrl can use it.
		CitiesApplication.getInstance().appComponent.injectItemDigestLink(this)
	}

	private fun buildQuery(): String {
		val digestQuery = digest?.let { "digest=$digest" } ?: ""
		// append display section if defined
		return when {
			// "display=webview" is never blank, so the result depends only on the digest. For
			// example, digest "abc" gives "?display=webview&digest=abc", and a null digest gives
			// "?display=webview".
			!"display=webview".isBlank() && !digestQuery.isBlank() -> "?display=webview&$digestQuery"
			"display=webview".isBlank() && digestQuery.isBlank() -> ""
			else -> "?display=webview$digestQuery"
		}
	}

	fun getTitle(context: Context) = data.getTitle(itemAction, context)

	fun getUrl(): String = data.buildUrl(itemAction, citiesAPI) + buildQuery()

	fun setDigest(newDigest: String?){
		// The query is rebuilt on every getUrl call, so a new digest shows up in the next URL.
		digest = newDigest
	}

}

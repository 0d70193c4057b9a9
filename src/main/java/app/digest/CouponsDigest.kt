/*
 * Maps a coupon item on a page to its screen title and its admin URL for the add or edit action.
 * Any other action gives an empty title from getTitle, but buildUrl throws
 * IllegalArgumentException.
 */
package app.digest

import android.content.Context
import app.analytics.ActionType
import app.api2.CitiesApiClient
import app.api2.CitiesApiClient.ApiHost.ADMIN
import com.evtevan.cities.R

class CouponsDigest(
	private val pageId: String,
	private val itemId: String? = null
): ItemDigest {

	override fun getTitle(itemAction: ActionType, context: Context): String = when (itemAction) {
		ActionType.ADD -> context.getString(R.string.add_coupons_title)
		ActionType.EDIT -> context.getString(R.string.coupons_title)
		else -> ""
	}

	override fun buildUrl(itemAction: ActionType, citiesAPI: CitiesApiClient): String = when (itemAction) {
		// Coupons sit one level deeper than bonus cards, under "loyalty/". ADD ends the path with
		// "add/", and EDIT replaces that with itemId followed by "detail/".
		ActionType.ADD -> citiesAPI.buildUrl(ADMIN, pageId, "commerce/", "loyalty/", "coupons/", "add/")
		ActionType.EDIT -> citiesAPI.buildUrl(ADMIN, pageId, "commerce/", "loyalty/", "coupons/", itemId, "detail/")
		else -> throw IllegalArgumentException("Action: ${itemAction.value} not valid for ${CouponsDigest::class}")
	}
}

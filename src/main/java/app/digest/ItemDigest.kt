package app.digest

import android.content.Context
import app.analytics.ActionType
import app.api2.CitiesApiClient

/**
 * An admin web page of one kind of page content: its title and its address for an action.
 */
interface ItemDigest {
    fun getTitle(itemAction: ActionType, context: Context): String

    fun buildUrl(itemAction: ActionType, citiesAPI: CitiesApiClient): String
}

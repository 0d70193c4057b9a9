/*
 * Maps an update of one event to its screen title and its admin URL for the add or edit action. An
 * update is addressed through its parent event, so the event id is required while the update id
 * may be null. Any action other than ADD or EDIT gives an empty title from getTitle, but buildUrl
 * throws.
 */
package app.digest

import android.content.Context
import app.analytics.ActionType
import app.api2.CitiesApiClient
import app.api2.CitiesApiClient.ApiHost.ADMIN
import com.evtevan.cities.R

/**
 * eventUpdateId has no default, so callers pass null explicitly for ADD. EventsDigest and the
 * other digests default their item id instead.
 */
class EventUpdatesDigest(
	private val pageId: String,
	private val eventId: String,
	private val eventUpdateId: String?
): ItemDigest {

	override fun getTitle(itemAction: ActionType, context: Context): String = when (itemAction) {
		ActionType.ADD -> context.getString(R.string.add_event_updates_title)
		ActionType.EDIT -> context.getString(R.string.event_updates_title)
		else -> ""
	}

	override fun buildUrl(itemAction: ActionType, citiesAPI: CitiesApiClient): String = when (itemAction) {
		// The segments run page, "social/", "events/", the parent event id, then "eventupdates/",
		// so one update can only be reached under its event.
		ActionType.ADD -> {
            citiesAPI.buildUrl(
                ADMIN,
                pageId,
                "social/",
                "events/",
                eventId,
                "eventupdates/",
                "add/"
            )
        }
		ActionType.EDIT -> {
            // Same prefix as ADD, but eventUpdateId replaces "add/" and is followed by "detail/".
            citiesAPI.buildUrl(
                ADMIN,
                pageId,
                "social/",
                "events/",
                eventId,
                "eventupdates/",
                eventUpdateId,
                "detail/"
            )
        }
		else -> throw IllegalArgumentException("Action: ${itemAction.value} not valid for ${EventUpdatesDigest::class}")
	}
}

/*
 * Turns an analytics event into the digest for its collection, so a link for that item can be
 * built. The event's label is used as the item id, and pageId addresses the page.
 */
package app.digest

import app.analytics.AnalyticsEvent
import app.api2.CollectionType.*
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun AnalyticsEvent.toItemDigest(): ItemDigest? = when (collection) {
	COLLECTION_NEWS -> NewsDigest(pageId, label)
	COLLECTION_EVENTS -> EventsDigest(pageId, label)
	// Here detail is used as the parent event id and label as the update id. A null detail throws
	// NullPointerException.
	COLLECTION_EVENT_UPDATES -> EventUpdatesDigest(pageId, detail!!, label)
	COLLECTION_COUPONS -> CouponsDigest(pageId, label)
	COLLECTION_BONUS_CARDS -> BonusCardsDigest(pageId, label)
	COLLECTION_EXTERNAL_CONTENTS -> ExternalContentsDigest(pageId, label)
	else -> {
		// For collections with no digest, the exception is created but not thrown.
		IllegalArgumentException("ItemAction.toDigestData() not implemented for ${collection.value}")
			.run {
				// The exception is printed and reported to Crashlytics. Because run is inline, the
				// return exits toItemDigest itself with null.
				printStackTrace()
				FirebaseCrashlytics.getInstance().recordException(this)
				return null
			}
	}
}

/** [toItemDigest] in call form, for the screens that pass the event as an argument. */
@JvmName("toItemDigestOf")
fun toItemDigest(event: AnalyticsEvent): ItemDigest? = event.toItemDigest()

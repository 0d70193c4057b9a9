package app.pagemodel

/**
 * A service flag is the index of a page's feature in [settings.FeatureFlags], in parcel order:
 * 0 beacons, 1 reports, 2 highlights, 3 garbage calendar, 4 contacts, 5 events, 6 news,
 * 7 external contents, 8 social highlights, 9 commerce loyalty, 10 offers, 11 bonus cards,
 * 12 loyalty. A page without services has no flag set.
 */
object PageUtils {

    @JvmStatic
    fun hasServiceFlag(page: Page, flag: Int): Boolean {
        val services = page.services ?: return false
        return when (flag) {
            0 -> services.beacons
            1 -> services.reports
            2 -> services.highlights
            3 -> services.garbageCalendar
            4 -> services.contacts
            5 -> services.events
            6 -> services.news
            7 -> services.externalContents
            8 -> services.socialHighlights
            9 -> services.commerceLoyalty
            10 -> services.offers
            11 -> services.bonusCards
            12 -> services.loyalty
            else -> false
        }
    }
}

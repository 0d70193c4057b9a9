/*
 * Wraps external news into VHUExternalNews records, giving each item of a list the same city id
 * and locality.
 */
package feed.model

import app.content.ExternalNews

fun ExternalNews.toExternalNewsItem(cityId: String?, type: Locality): VHUExternalNews {
    return VHUExternalNews(cityId, this, type)
}

fun List<ExternalNews>.toExternalNewsItems(cityId: String?, type: Locality): List<VHUExternalNews> =
    map { it.toExternalNewsItem(cityId, type) }

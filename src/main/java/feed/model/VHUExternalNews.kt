/*
 * Holds one external news item with its city id and locality, exposed through getters, and maps
 * the locality to the local or regional latest-news heading string.
 */
package feed.model

import com.evtevan.cities.R
import app.content.ExternalNews

data class VHUExternalNews(
    private val cityId: String?,
    private val externalNews: ExternalNews,
    private val type: Locality,
) {
    fun getCityId(): String? = cityId
    fun getExternalNews(): ExternalNews = externalNews
    fun getNewsType(): Locality = type
    fun getTitleResId(): Int =
        when (type) {
            Locality.LOCAL -> R.string.text_local_latest_news
            Locality.REGIONAL -> R.string.text_regional_latest_news
        }
}

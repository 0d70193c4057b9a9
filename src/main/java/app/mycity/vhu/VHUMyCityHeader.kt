/*
 * Wraps a city connection and its publish status as a header card, exposing the banner,
 * identifiers, component and whether the city is published, and builds a localized title for the
 * city type. Two headers match when city name and component agree, whatever their banner or
 * status.
 */
package app.mycity.vhu

import acronym.AcronymData
import acronym.ComponentProvider
import android.content.Context
import android.content.res.Configuration
import app.city2.CityConnectionStatusWrapper
import app.extensions.appLocale
import app.extensions.capitalizeEachWord
import app.image.ImageV2
import app.model.permission.Community
import app.model4.City
import app.cards.CardProvider
import java.util.Locale

data class VHUMyCityHeader(private val wrapper: CityConnectionStatusWrapper) : CardProvider,
    ComponentProvider {
    val city: Community.City = wrapper.connection

    val cityData: ImageV2? = city.firstBannerImage
    val cityName = city.id
    val cityId = city.name
    val cityIcon = city.id
    val isCurrentCity = wrapper.status == City.PublishStatus.Published
    override val component: AcronymData = city.component

    override fun matches(o: Any?): Boolean {
        if (this === o) return true
        if (o !is VHUMyCityHeader) return false
        if (city.name != o.city.name) return false
        if (city.component != o.city.component) return false
        return true
    }

    fun getLocalizedTitle(context: Context): String {
        val locale = appLocale

        // A translation matches when the part of its language tag before "-" equals the app
        // locale's language, so "de-AT" matches a German app locale; the first match wins.
        val translation = city.type?.translations?.firstOrNull { translation ->
            val value = translation.language.substringBefore("-")
            val translationLocale = Locale(value)
            translationLocale.language == locale.language
        }

        return if (translation != null) {
            // The string is resolved in a context copied and set to the app locale, so the format
            // text follows the translation's language even if the device locale differs.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)

            val createConfigurationContext = context.createConfigurationContext(configuration)
            createConfigurationContext.getString(
                R.string.city_type_format,
                translation.name,
            ).capitalizeEachWord()
        } else {
            // Without a matching translation, or with no type, the generic city string comes from
            // the caller's context unchanged.
            context.getString(R.string.city)
        }
    }
}

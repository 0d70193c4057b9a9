/*
 * Feed message for a city detail page's header. It also supplies an acronym component built from
 * the city's name and image. getLocalizedName turns the city's type into a label in the app's
 * locale, or returns a generic unknown string.
 */
package app.citydetail

import android.content.Context
import android.content.res.Configuration
import acronym.AcronymData
import acronym.AcronymHelper
import acronym.ComponentProvider
import app.extensions.capitalizeEachWord
import app.extensions.getAppLocale
import app.feed.Message
import app.image.ImageV2
import app.model4.City
import java.util.Locale

data class VHUCityDetailHeader(
    val entityId: String,
    val isDoingApiCall: Boolean,
    val isConnected: Boolean,
    val city: City,
    val cityPageId: String,
    val name: String,
    val image: ImageV2?
) : Message.MessageBase(), ComponentProvider {
    /**
     * Built at construction from name and image, so a data-class copy with a new name rebuilds it.
     */
    override val component: AcronymData = AcronymData(AcronymHelper.buildAcronym(this, null, name, 3), image)

    fun getLocalizedName(context: Context): String {
        val city = city
        val cityType = city.type
        val translations = cityType?.translations
        if (translations != null) {
            val isoLocale = getAppLocale()

            val originalLocaleConfig = context.resources.configuration
            // Copy the configuration so that setLocale below does not change the context's own
            // resources.
            val localeConfig = Configuration(originalLocaleConfig)
            // Match on the language part only, e.g. "de" of "de-DE"
            val translation = translations.find { Locale(it.language.substringBefore("-")).language == isoLocale.language }
                ?: return context.getString(R.string.generic_Unknown)
            localeConfig.setLocale(isoLocale)
            // A separate context whose resources use the app locale, so the label comes from that
            // language even when the device uses another.
            val localizedContext = context.createConfigurationContext(localeConfig)
            val result = localizedContext.getString(R.string.cwa_CityType_DE_Directions_Label, translation.name)
            return result.capitalizeEachWord()
        } else {
            // A type with no translations gives the same unknown string as a type with no matching
            // language.
            return context.getString(R.string.generic_Unknown)
        }
    }
}

/*
 * Reads the app's locales_config XML resource and turns the locale tags it lists into a
 * LocaleListCompat.
 */
package app.extensions

import android.content.res.Resources
import androidx.core.os.LocaleListCompat
import app.R
import java.io.IOException
import java.util.ArrayList
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

fun Resources.readLocaleConfig(): LocaleListCompat {
    val locales = ArrayList<String>()
    val xpp = this.getXml(R.xml.locales_config)
    try {

        while (xpp.eventType != XmlPullParser.END_DOCUMENT) {
            if (xpp.eventType == XmlPullParser.START_TAG && xpp.name == "locale") {
                // Takes the first attribute of each locale tag, so the language tag must be listed
                // first.
                locales.add(xpp.getAttributeValue(0))
            }
            xpp.next()
        }
    } catch (e: XmlPullParserException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        xpp.close()
    }

    return LocaleListCompat.forLanguageTags(locales.joinToString(","))
}

/** readLocaleConfig with the resources given first, as the language picker calls it. */
@JvmName("readLocaleConfigOf")
fun readLocaleConfig(resources: Resources): LocaleListCompat = resources.readLocaleConfig()

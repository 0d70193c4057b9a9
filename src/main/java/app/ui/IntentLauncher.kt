/*
 * Builds Android intents for the calendar, maps, browser, mail, dialer and file viewing, and
 * starts them from the Context the caller passes. Most public methods end in tryStartActivity. It
 * counts the activities that match, and for http links with no match it counts browsers instead.
 * It then starts the intent inside a chooser, or shows an OK alert when nothing can handle it.
 * openMediaUrl rewrites a storage URL to the environment's media host and hands it to openUrl.
 * openUrl tries a PDF chooser first, then DeepLinkRouter, then a plain view intent. sendItemReport
 * builds a text block of item details and mails it with a subject picked by collection type.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsEvent
import app.api2.CollectionType
import app.area.WasteManagementShortcut
import app.config.MimeTypes
import app.config.TimeZones
import app.deeplink.DeepLinkRouter
import app.files.File2
import app.model3.UserProfile
import app.ui2.LatLng
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import event.EventV2
import java.net.URL
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.media2.FileType

object IntentLauncher {
    /** The launcher itself, under the name the Java-style callers use. */
    val instance: IntentLauncher get() = this

    /**
     * Open event to calendar with [EventV2]
     */
    fun addEventToCalendar(context: Context, event: EventV2) {
        val beginTime = event.date.start
        // An event with no explicit end falls back to endBoundary, so the calendar insert always
        // gets both begin and end times in epoch milliseconds.
        val endTime = event.date.end ?: event.date.endBoundary
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.name)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description?.toCharSequence()?.toString())
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.toInstant().toEpochMilli())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.toInstant().toEpochMilli())
        // The location extra is added only when the event has a location, and it carries the label
        // rather than the coordinates.
        event.location?.let { intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it.label) }
        // If no calendar app resolves, the default without_browser message is the one shown.
        tryStartActivity(context, intent)
    }

    fun openFile(context: Context, file: File2) {
        // Both the file and shortcut variants hand a storage URL and its type to openMediaUrl.
        openMediaUrl(context, file.url, file.fileType)
    }

    /**
     * Open file of a shortcut
     */
    fun openShortcut(context: Context, shortcut: WasteManagementShortcut.ShortcutTarget.FileTarget) {
        openMediaUrl(context, shortcut.url, shortcut.type)
    }

    /**
     * Open url as pdf, deep link or other
     */
    fun openUrl(context: Context, url: String) {
        val fullUrl = AndroidUtils.withHttpScheme(url)
        val uri = Uri.parse(fullUrl)
        // The check is case-insensitive and looks only at the end of the whole string, so
        // "x/Doc.PDF" matches but "x/doc.pdf?a=1" does not.
        if (fullUrl.lowercase(Locale.ROOT).endsWith(".pdf")) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
            }
            // Returns only when the chooser really started. If no viewer exists or starting
            // throws, the URL continues into deep-link routing.
            if (startChooser(context, intent)) return
        }
        // Any result other than Handled opens the URL with a plain view intent through
        // tryStartActivity.
        when (DeepLinkRouter.route(context, fullUrl)) {
            DeepLinkRouter.RouteResult.Handled -> {
                // handled
            }
            else -> {
                Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                    tryStartActivity(context, this)
                }
            }
        }
    }

    /** Opens the map at a GeoJSON point (longitude first); a location with fewer than two coordinates opens nothing. */
    fun openLocation(context: Context, location: address.Address.Location) {
        // For coordinates [13.4, 52.5] this gives lat 52.5 and lng 13.4.
        val lat = location.coordinates.getOrNull(1) ?: return
        val lng = location.coordinates.getOrNull(0) ?: return
        openMap(context, LatLng(lat, lng))
    }

    fun openMap(context: Context, latLng: LatLng, name: String = "") {
        // Positional arguments reuse lat and lng for the pin and the query. For example, 52.5,
        // 13.4 and an empty name give "geo:52.5,13.4?q=52.5,13.4()".
        val geoUri = "geo:%1\$s,%2\$s?q=%1\$s,%2\$s(%3\$s)".format(latLng.lat, latLng.lng, name)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(geoUri)
        }
        // A geo URI never starts with "http", so this count has no browser fallback, and zero
        // means no map app is installed.
        if (countResolvingActivities(context, intent) > 0) {
            try {
                // Started directly rather than through a chooser, so the default map handler opens
                // at once.
                context.startActivity(intent)
            } catch (exc: ActivityNotFoundException) {
                showErrorDialog(context, context.getString(R.string.without_browser))
            }
        } else {
            // Without a map app the same coordinates go to a web maps search URL, which drops the
            // name.
            val geoUriHttps = "https://www.google.com/maps/search/?api=1&query=%1\$S,%2\$S".format(
                latLng.lat,
                latLng.lng
            )
            val newIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(geoUriHttps)
            }
            // This https intent can resolve to a browser through the browser-count fallback.
            tryStartActivity(context, newIntent)
        }
    }

    fun sendEmail(context: Context, mailTo: String, subject: String = "", text: String = "") {
        // A blank address silently does nothing, without any dialog.
        if (!mailTo.isBlank()) {
            // ACTION_SENDTO with a bare "mailto:" URI limits the match to mail apps, and the
            // recipient travels in the EXTRA_EMAIL array.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, text)
            }
            tryStartActivity(context, intent)
        }
    }

    fun dialPhone(context: Context, phoneNumber: String) {
        // A blank number is ignored silently, and any other number is put into the tel: URI as
        // given.
        if (!phoneNumber.isBlank()) {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            tryStartActivity(context, intent)
        }
    }

    // Rewrites a storage link to the media host and opens it.
    fun openMediaUrl(context: Context, url: String, mediaType: FileType) {
        // The target host comes from the current application environment, so the same link maps to
        // different hosts per environment.
        val environment = CitiesApplication.getInstance().environment
        val mediaPath = environment.mediaUrl
        // java.net.URL throws MalformedURLException for an unparsable string, and that exception
        // reaches the caller.
        val parsedUrl = URL(url)
        val assetsUrl: String
        if (mediaType.type == MimeTypes.INSTANCE.imageMime.type) {
            // The host must contain ".s3", and the bucket is everything before it. For example,
            // "photos.s3.example.com" gives "photos".
            val bucket = parsedUrl.host.substring(0, parsedUrl.host.indexOf(".s3"))
            // For example, the path "/a/b.jpg" becomes the key "a/b.jpg".
            val imageUri = parsedUrl.path.removePrefix("/")
            val params = buildJsonObject {
                put("bucket", bucket)
                put("key", imageUri)
            }
            // The JSON {"bucket":…,"key":…} is Base64-encoded with NO_WRAP, so it forms a single
            // path segment with no line breaks.
            val assetsPath = Base64.encodeToString(params.toString().toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
            // Images resolve to "<mediaUrl>/images/<base64>".
            assetsUrl = "$mediaPath/images/$assetsPath"
        } else {
            // Other files take the third dash-separated part of the host, so the host needs at
            // least two dashes. For example, "a-b-files.example.com" gives "files.example.com".
            val bucket = parsedUrl.host.split("-")[2]
            val imageUri = parsedUrl.path
            // The path keeps its leading slash, so "/doc.pdf" yields
            // "<mediaUrl>/files.example.com/doc.pdf".
            assetsUrl = "$mediaPath/$bucket$imageUri"
        }
        // Routing through openUrl means a rewritten ".pdf" link gets the PDF chooser first.
        openUrl(context, assetsUrl)
    }

    /**
     * Opens the intent with a chooser, returns whether it was started
     */
    private fun startChooser(context: Context, intent: Intent): Boolean {
        var started = false
        // Uses the plain count without the browser fallback, so only real handlers for this exact
        // intent count.
        if (countActivities(context, intent) > 0) {
            try {
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.choose_browser))
                )
                started = true
            } catch (exc: ActivityNotFoundException) {
                // do nothing
            }
        }
        // False covers both "no handler" and "start threw", and openUrl treats both as a cue to
        // keep going.
        return started
    }

    /**
     * Open new intent if at least one package can do that
     */
    fun tryStartActivity(
        context: Context,
        intent: Intent,
        errorMessage: String = context.getString(R.string.without_browser) // string by default
    ): Boolean {
        // Counts direct handlers, or for an http link with none, the browsers installed.
        val packageCount = countResolvingActivities(context, intent)
        if (packageCount >= 1) {
            try {
                // Every intent is wrapped in a chooser titled with choose_browser, mail and dial
                // intents included.
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.choose_browser))
                )
            } catch (exc: ActivityNotFoundException) {
                // This path always shows without_browser rather than errorMessage, and it still
                // returns true.
                showErrorDialog(context, context.getString(R.string.without_browser))
            }
            return true
        } else {
            // With no handler the caller's errorMessage is shown, and the method returns false.
            showErrorDialog(context, errorMessage)
        }
        return false
    }

    /**
     * Count of activities that can perform the action
     */
    private fun countActivities(context: Context, intent: Intent): Int {
        // MATCH_ALL asks for every matching activity instead of only those the default filtering
        // would return.
        return context
            .packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_ALL)
            .size
    }

    /**
     * Count apps that can perform the action.
     * If there are none for an http link, counts browsers instead
     */
    private fun countResolvingActivities(context: Context, intent: Intent): Int {
        val count = countActivities(context, intent)

        // The "http" prefix also matches "https". A null dataString or a non-web scheme returns
        // the count unchanged.
        return if (count == 0 && intent.dataString?.startsWith("http") == true) {
            countBrowsers(context)
        } else {
            count
        }
    }

    /**
     * count available browsers
     */
    private fun countBrowsers(context: Context): Int {
        // Probing with a fixed https URL counts the activities able to view ordinary web links.
        return context
            .packageManager
            .queryIntentActivities(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sample-site.example")),
                PackageManager.MATCH_ALL
            )
            .size
    }

    /**
     * Show alert dialog with the given message
     */
    private fun showErrorDialog(context: Context, message: String) {
        // The OK button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create() // create alert dialog
            .show()
    }

    /**
     * Send a report about an item by email
     */
    fun sendItemReport(context: Context, itemAction: AnalyticsEvent, profile: UserProfile?) {
        var info = ""
        // The four leading newlines put empty lines before the details block in the mail body.
        info += "\n\n\n\n"
        info += "=============================="
        info += "\n"
        info += "Additional information:"
        info += "\n"
        // A missing profile leaves the UserId field empty.
        val profileId: String = profile?.id ?: ""

        info += "UserId: $profileId"
        info += "\n"
        info += "Collection: ${itemAction.collection.value}"
        info += "\n"
        info += "ItemId: ${itemAction.label}"
        info += "\n"
        info += "ItemTitle: ${itemAction.category}"
        info += "\n"
        // A null timestamp leaves the Created field empty.
        info += "Created: ${itemAction.timestamp?.let { TimeZones.DateFormats.monthDayYearTime.format(it) } ?: ""}"
        info += "\n"
        // The ProfileId line carries pageId, and the ProfileName line carries reference.
        info += "ProfileId: ${itemAction.pageId}"
        info += "\n"
        info += "ProfileName: ${itemAction.reference}"
        info += "\n"
        // The collection picks the subject string, and every branch sends to the email_address
        // resource.
        when (itemAction.collection) {
            CollectionType.COLLECTION_EVENTS -> {
                sendEmail(
                    context,
                    context.getString(R.string.email_address),
                    context.getString(R.string.report_incorrect_event),
                    info
                )
            }

            CollectionType.COLLECTION_COUPONS -> {
                sendEmail(
                    context,
                    context.getString(R.string.email_address),
                    context.getString(R.string.report_incorrect_coupon),
                    info
                )
            }

            // External contents use the same subject string as coupons.
            CollectionType.COLLECTION_EXTERNAL_CONTENTS -> {
                sendEmail(
                    context,
                    context.getString(R.string.email_address),
                    context.getString(R.string.report_incorrect_coupon),
                    info
                )
            }

            CollectionType.COLLECTION_NEWS -> {
                sendEmail(
                    context,
                    context.getString(R.string.email_address),
                    context.getString(R.string.report_incorrect_news),
                    info
                )
            }

            CollectionType.COLLECTION_BONUS_CARDS -> {
                sendEmail(
                    context,
                    context.getString(R.string.email_address),
                    context.getString(R.string.report_incorrect_bonus_card),
                    info
                )
            }

            else -> Unit
        }
    }
}

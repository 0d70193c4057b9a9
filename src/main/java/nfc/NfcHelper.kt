package nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.Context
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Build
import android.provider.Settings
import com.evtevan.cities.CitiesApplication
import java.io.IOException

/**
 * The device's NFC reader: whether there is one, whether it is on, routing scanned tags to the
 * screen in front, the NDEF messages an intent carries, and writing a message onto a tag.
 */
class NfcHelper(private val context: Context) {

    private val adapter: NfcAdapter?
        get() = NfcAdapter.getDefaultAdapter(context)

    /** Whether the signed-in user is a super administrator, by the profile the app last loaded. */
    val isSuperAdministrator: Boolean
        get() = (context.applicationContext as? CitiesApplication)
            ?.userRepository?.getCurrentProfile()?.isSuperAdministrator == true

    fun isNfcAvailable(): Boolean = adapter != null

    fun isNfcDisabled(): Boolean = adapter?.isEnabled != true

    @Suppress("DEPRECATION")
    fun getNdefMessages(intent: Intent): List<NdefMessage> =
        intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)?.filterIsInstance<NdefMessage>().orEmpty()

    /** The NDEF messages of a scanned tag's intent (none for any other intent). */
    fun parseIntent(intent: Intent): List<NdefMessage> = getNdefMessages(intent)

    /** Delivers every tag scanned while [activity] is in front to it, through [pendingIntent]. */
    fun enable(activity: Activity, pendingIntent: PendingIntent, filters: Array<IntentFilter>?, techLists: Array<Array<String>>?) {
        adapter?.enableForegroundDispatch(activity, pendingIntent, filters, techLists)
    }

    fun disable(activity: Activity) {
        adapter?.disableForegroundDispatch(activity)
    }

    /** [enable], by default with an intent back to [activity] itself, for any tag. */
    fun enableForegroundDispatch(
        activity: Activity,
        pendingIntent: PendingIntent? = null,
        filters: Array<IntentFilter>? = null,
        techLists: Array<Array<String>>? = null
    ) {
        val intent = pendingIntent ?: run {
            val own = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
            PendingIntent.getActivity(activity, 0, own, flags)
        }
        enable(activity, intent, filters, techLists)
    }

    fun disableForegroundDispatch(activity: Activity) = disable(activity)

    /**
     * Gets [activity] ready for a tag: with NFC switched off it opens the NFC settings, otherwise
     * the next scanned tag is delivered to the activity.
     */
    fun startScan(activity: Activity) {
        if (isNfcDisabled()) {
            activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        } else {
            enableForegroundDispatch(activity)
        }
    }

    fun startNfcScan(activity: Activity) = startScan(activity)

    /**
     * Writes [message] onto [tag] (formatting a blank tag first). False when the tag takes no NDEF,
     * is read-only, is too small or is lost while writing.
     */
    fun writeTag(tag: Tag, message: NdefMessage): Boolean {
        try {
            val ndef = Ndef.get(tag)
            if (ndef != null) {
                ndef.connect()
                try {
                    if (!ndef.isWritable || ndef.maxSize < message.toByteArray().size) return false
                    ndef.writeNdefMessage(message)
                    return true
                } finally {
                    ndef.close()
                }
            }
            val formatable = NdefFormatable.get(tag) ?: return false
            formatable.connect()
            try {
                formatable.format(message)
                return true
            } finally {
                formatable.close()
            }
        } catch (e: IOException) {
            return false
        } catch (e: android.nfc.FormatException) {
            return false
        }
    }

    fun handleTag(tag: Tag, message: NdefMessage): Boolean = writeTag(tag, message)
}

package nfc

import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter

/** The device's NFC reader: whether there is one, whether it is on, and the NDEF messages an intent carries. */
class NfcHelper(private val context: Context) {

    private val adapter: NfcAdapter?
        get() = NfcAdapter.getDefaultAdapter(context)

    fun isNfcAvailable(): Boolean = adapter != null

    fun isNfcDisabled(): Boolean = adapter?.isEnabled != true

    @Suppress("DEPRECATION")
    fun getNdefMessages(intent: Intent): List<NdefMessage> =
        intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)?.filterIsInstance<NdefMessage>().orEmpty()
}

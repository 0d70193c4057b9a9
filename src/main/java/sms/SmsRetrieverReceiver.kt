package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS that Play services' SMS Retriever hands on and passes the six-digit
 * verification code in it to the listener.
 */
class SmsRetrieverReceiver : BroadcastReceiver() {

    interface Listener {
        fun onCodeReceived(code: String)

        /** Play services gave up waiting for the SMS (after five minutes). */
        fun onTimeout() {}
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.TIMEOUT) {
            listener?.onTimeout()
            return
        }
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        CODE.find(message)?.let { listener?.onCodeReceived(it.value) }
    }

    private companion object {
        val CODE = Regex("(?<!\\d)\\d{6}(?!\\d)")
    }
}

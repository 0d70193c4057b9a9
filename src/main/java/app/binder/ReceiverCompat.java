/*
 * Registers a broadcast receiver, passing the export flag only on releases that take a flags
 * argument, and returns whatever registerReceiver returns, which is a matching sticky intent or
 * null.
 */
package app.binder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverCompat extends androidx.core.content.ContextCompat {
    // Flag 2 is Context.RECEIVER_EXPORTED, only passed on Android 13 and later
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (SdkChecks.isTiramisuOrLater()) {
            return context.registerReceiver(broadcastReceiver, intentFilter, SdkChecks.isTiramisuOrLater() ? 2 : 0);
        }
        // Below API 33 the two-argument overload is used, so no export flag is sent.
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}

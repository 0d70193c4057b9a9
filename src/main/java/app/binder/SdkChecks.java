/*
 * Holds the platform version test that ReceiverCompat uses to pick a registration overload.
 */
package app.binder;

import android.os.Build;

abstract class SdkChecks {
    static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }
}

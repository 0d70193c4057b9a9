package app.binder;

import android.os.Build;

/**
 * 33554432 is 1 << 25.
 */
public abstract class PendingIntentFlags {

    // PendingIntent.FLAG_MUTABLE on Android 12 and later, otherwise no flag
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}

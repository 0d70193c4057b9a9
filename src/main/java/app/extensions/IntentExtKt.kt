package app.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

fun Intent?.getParcelableExtraCompat(key: String, clazz: Class<*>): Parcelable? {
    this ?: return null
    // On API 33 and later, the typed overload is used; older releases use the deprecated untyped
    // call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz) as Parcelable?
    } else {
        @Suppress("DEPRECATION") getParcelableExtra<Parcelable>(key)
    }
}

/**
 * True only when the launched-from-history bit is set in the flags.
 */
fun Intent.isLaunchedFromHistory() = this.flags.and(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

/** [getParcelableExtraCompat] in call form, typed, for callers that pass the intent as an argument. */
@JvmName("getParcelableExtraCompatOf")
fun <T> getParcelableExtraCompat(intent: Intent?, key: String, clazz: Class<T>): T? {
    @Suppress("UNCHECKED_CAST")
    return intent.getParcelableExtraCompat(key, clazz) as T?
}

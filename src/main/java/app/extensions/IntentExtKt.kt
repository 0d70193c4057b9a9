/*
 * Reads parcelable extras across API levels and checks whether an intent was relaunched from
 * history.
 */
package app.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
fun <T> Intent?.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    this ?: return null
    // From API 33 the typed getter is used. Older versions use the deprecated untyped getter with
    // an unchecked cast, so a wrong class only surfaces where the result is used.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION") getParcelableExtra<Parcelable>(key) as T?
    }
}

fun Intent.isLaunchedFromHistory() = this.flags.and(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

/** [getParcelableExtraCompat] in call form, typed, for callers that pass the intent as an argument. */
@JvmName("getParcelableExtraCompatOf")
fun <T> getParcelableExtraCompat(intent: Intent?, key: String, clazz: Class<T>): T? {
    return intent.getParcelableExtraCompat(key, clazz)
}

package app.extensions

import android.content.Context
import app.R

fun formatMinutes(
    duration: Long,
    context: Context,
): String {
    // Round to the nearest minute
    val whole = Math.round(duration / 60f)
    // Under 30 seconds rounds to 0 and uses the string without a number; 90 gives 2.
    return when {
        whole < 1 -> context.getString(R.string.batees_min)
        else -> context.getString(R.string.batees_mins, whole.toString())
    }
}

/** This many seconds, in whole minutes, as formatMinutes gives them. */
@JvmName("formatSecondsAsMinutes")
fun Long.formatMinutes(context: Context): String = formatMinutes(this, context)

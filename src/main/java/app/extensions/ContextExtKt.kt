/*
 * Builds activity intents and launches them. The action, data and extras of an optional source
 * intent are copied into the new intent, and flags can be replaced. Also gets a context from a
 * fragment or activity and tells whether an activity's UI is still live.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Context.startActivityWith(
    target: Class<*>,
    integer: Int? = null,
    intent: Intent? = null) {
    val activityIntent = this.createIntent(target, integer, intent)
    startActivity(activityIntent)
}

/** startActivityWith with the context given first, as the decompiled screens call it. */
@JvmName("startActivityWithContext")
fun startActivityWith(context: Context, target: Class<*>, integer: Int? = null, intent: Intent? = null) =
    context.startActivityWith(target, integer, intent)

fun Context.createIntent(
    target: Class<*>,
    integer: Int?,
    intent: Intent?) = Intent(this, target).apply {

    intent?.let {
        action = intent.action
        data = intent.data
        putExtras(intent)
    }

    // The value becomes the whole flag set rather than being OR-ed in, since the new intent starts
    // with no flags.
    integer?.apply { flags = this }
}

val Any.asContext: Context? get() = when (this) {
    is Fragment -> context
    is AppCompatActivity -> this
    else -> null
}

val Context.isUiAlive: Boolean get() {
    if (this is Activity) {
        return !isDestroyed && !isFinishing
    }
    // Non-activity contexts, such as the application context, are always reported as alive.
    return true
}

/*
 * Turns image picker permission failures into dialogs for the user, each ending with a tappable
 * link that opens SupportActivity. showError builds the message in a SpannableStringBuilder and
 * picks singular or plural wording from the number of affected uris. It then shows a proceed
 * dialog for missing permissions, or a plain message dialog when a persistable uri permission
 * could not be taken.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import app.extensions.getContextOrNull
import app.pagepost.ui.ClickableListenerSpan
import app.ui2.TextHolder
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.user.ui.screens.SupportActivity
import imagepicker.ImagePickerFragment

object ErrorDialogs {
    fun showError(host: PickerListener, caller: Any, error: ImagePickerFragment.PickerError) {
        // Without a context nothing is shown, and the error is dropped silently.
        val context = caller.getContextOrNull() ?: return
        val message = SpannableStringBuilder()
        when (error) {
            is ImagePickerFragment.PickerError.MissingPermissions -> {
                // Exactly one uri picks the singular text, and any other count, including zero,
                // picks the plural text.
                message.append(
                    if (error.uris.size == 1) context.getString(R.string.permission_blocks_to_open_image_message)
                    else context.getString(R.string.permission_blocks_to_open_images_message)
                )
                message.append("\n")
                // Arguments are evaluated left to right, so the start is read after the support
                // label and space are appended, and the end after the tap-here text is appended.
                // The span therefore covers only the tap-here text. For example, at length 40, an
                // 8-character label plus a space gives a start of 49, and an 8-character tap text
                // gives an end of 57.
                message
                    .append(context.getString(R.string.support)).append(" ")
                    .setSpan(
                        ClickableListenerSpan { v: View -> openSupportFromLink(context, v) },
                        message.length,
                        message.append(context.getString(R.string.tap_here)).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                // The dialog offers an OK button and an abort button below the message.
                ProceedFragment.show(
                    context,
                    ProceedFragment.DialogData(
                        action = 7,
                        title = TextHolder(R.string.permission_blocks_to_open_images_title),
                        text = TextHolder(message),
                        proceed = TextHolder(R.string.ok),
                        abort = TextHolder(R.string.abort)
                    )
                )
            }

            is ImagePickerFragment.PickerError.TakePersistableUriPermission -> {
                message.append(
                    if (error.uris.size == 1) context.getString(R.string.permission_blocks_to_open_image_past_reboot_message)
                    else context.getString(R.string.permission_blocks_to_open_images_past_reboot_message)
                )
                message.append("\n")
                message
                    .append(context.getString(R.string.support)).append(" ")
                    .setSpan(
                        ClickableListenerSpan { v: View -> openSupportFromSpan(context, v) },
                        message.length,
                        message.append(context.getString(R.string.tap_here)).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                // The same kind of message is passed here with only a title, without any proceed
                // or abort labels.
                MessageDialogFragment.showDialog(
                    context,
                    TextHolder(message),
                    TextHolder(R.string.permission_blocks_to_open_images_title)
                )
            }
        }
    }

    /**
     * Both support openers ignore the tapped view and only start SupportActivity with the captured
     * context.
     */
    private fun openSupportFromSpan(context: Context, v: View) {
        SupportActivity.start(context)
    }

    private fun openSupportFromLink(context: Context, v: View) {
        SupportActivity.start(context)
    }

    fun openUris(host: PickerListener, uris: List<Uri>) {
        // Nothing to do by default.
    }

    fun openUri(host: PickerListener, uri: Uri) {
        // Nothing to do by default.
    }
}

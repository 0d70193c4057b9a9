/*
 * Shows a message dialog whose content travels in the fragment's arguments Bundle, so it survives
 * recreation. Builder and Config are two ways to fill that Bundle under the same keys, and both
 * reach the private show. onCreateDialog reads the Bundle back, resolving each TextHolder with the
 * current context, and adds only the buttons whose label is present.
 */
package com.evtevan.cities.core.ui.screens

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui2.TextHolder
import dialogs.DialogResultCallback

/**
 * A message with a positive and an optional negative button. The buttons are reported to the
 * activity (a DialogResultCallback) as onDialogPositiveClick / onDialogNegativeClick with the
 * dialog's request code.
 */
class AlertDialogFragment : DialogFragment() {

    /** The dialog's content, set step by step. */
    class Builder {
        /**
         * Keys never set stay absent, so onCreateDialog falls back to its defaults (request code
         * 0, cancelable true, no button).
         */
        internal val args = Bundle()

        fun requestCode(requestCode: Int) = apply { args.putInt(REQUEST_CODE, requestCode) }

        /**
         * Wrapping the text in a TextHolder makes it Parcelable and defers string lookup until a
         * context exists.
         */
        fun message(message: CharSequence) = apply { args.putParcelable(MESSAGE, TextHolder(message)) }

        fun positiveButton(textRes: Int) = apply { args.putParcelable(POSITIVE, TextHolder(textRes)) }

        fun negativeButton(textRes: Int) = apply { args.putParcelable(NEGATIVE, TextHolder(textRes)) }

        fun cancelable(cancelable: Boolean) = apply { args.putBoolean(CANCELABLE, cancelable) }
    }

    /** The dialog's content as fields; type is its request code. */
    class Config {
        var type: Int = 0
        var message: TextHolder? = null
        var positiveButton: TextHolder? = null
        var negativeButton: TextHolder? = null
        var cancelable: Boolean = true

        /**
         * Null fields are still written; text() then finds null under those keys and skips that
         * button.
         */
        internal fun toArguments() = Bundle().apply {
            putInt(REQUEST_CODE, type)
            putParcelable(MESSAGE, message)
            putParcelable(POSITIVE, positiveButton)
            putParcelable(NEGATIVE, negativeButton)
            putBoolean(CANCELABLE, cancelable)
        }
    }

    private val requestCode get() = requireArguments().getInt(REQUEST_CODE)

    /**
     * Returns null when the key is absent or holds null.
     */
    private fun text(key: String): String? =
        requireArguments().getParcelable<TextHolder>(key)?.resolve(requireContext())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Defaults to true, matching Config's default, when cancelable was never set.
        isCancelable = requireArguments().getBoolean(CANCELABLE, true)
        val builder = AlertDialog.Builder(requireContext()).setMessage(text(MESSAGE))
        // A Builder without positiveButton gives a dialog with no positive button. If the activity
        // is not a DialogResultCallback, the as? cast gives null and the click only closes the
        // dialog.
        text(POSITIVE)?.let { label ->
            builder.setPositiveButton(label) { _, _ ->
                (activity as? DialogResultCallback)?.onDialogPositiveClick(this, requestCode)
            }
        }
        text(NEGATIVE)?.let { label ->
            builder.setNegativeButton(label) { _, _ ->
                (activity as? DialogResultCallback)?.onDialogNegativeClick(this, requestCode)
            }
        }
        return builder.create()
    }

    companion object {
        private const val REQUEST_CODE = "request_code"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val CANCELABLE = "cancelable"
        private const val TAG = "alert_dialog"

        fun show(activity: FragmentActivity, builder: Builder) = show(activity, builder.args)

        fun show(activity: FragmentActivity, config: Config) = show(activity, config.toArguments())

        private fun show(activity: FragmentActivity, arguments: Bundle) {
            // Arguments are attached before show so the fragment manager can restore them after
            // recreation.
            AlertDialogFragment().apply { this.arguments = arguments }.show(activity.supportFragmentManager, TAG)
        }
    }
}

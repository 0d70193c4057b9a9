/*
 * Shows simple message dialogs and toasts. Each text and error helper builds a
 * ProceedFragment.DialogData with an OK button and stores it in the arguments under "parcelable".
 * It then shows a MessageDialogFragment tagged "ok" in the fragment's child manager or the
 * activity's support manager. A dialog already present under that tag in the same manager blocks a
 * new one. The nested DialogData is a builder whose fields showDialog copies into a
 * ProceedFragment.DialogData before ProceedFragment.showInActivity displays it.
 */
package com.evtevan.cities.core.ui.screens

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.ErrorData
import app.ui2.TextHolder
import com.evtevan.cities.R

class MessageDialogFragment : ProceedFragment() {

    companion object {
        /** Shows the text briefly as a toast over the caller (a fragment or an activity). */
        fun showToast(caller: Any, text: TextHolder) {
            // An attached fragment supplies its context; an unattached fragment, or any caller
            // that is not a Context, shows nothing.
            val context = (caller as? Fragment)?.context ?: caller as? android.content.Context ?: return
            android.widget.Toast.makeText(context, text.resolve(context), android.widget.Toast.LENGTH_SHORT).show()
        }

        private fun createDialogConfig(
            id: Int,
            text: TextHolder?,
            title: TextHolder?
        ): ProceedFragment.DialogData {
            val config = ProceedFragment.DialogData()
            // The id is stored as the dialog's action; every public caller here defaults it to 10.
            config.action = id
            config.title = title
            config.text = text
            // Only the positive OK button is set and no abort button, so the dialog offers a
            // single choice.
            config.proceed = TextHolder(android.R.string.ok)
            return config
        }

        private fun newDialogInstance(config: ProceedFragment.DialogData): MessageDialogFragment {
            val dialogFragment = MessageDialogFragment()
            val arguments = Bundle()
            // The config travels as a Parcelable argument, so it is restored with the fragment
            // when it is recreated.
            arguments.putParcelable("parcelable", config)
            dialogFragment.arguments = arguments
            return dialogFragment
        }
        fun showErrorDialogForFragment(
            fragment: Fragment,
            errorData: ErrorData,
            id: Int = 10
        ) {
            // Looking up the "ok" tag first keeps repeated errors from stacking several dialogs on
            // the fragment.
            if (fragment.childFragmentManager.findFragmentByTag("ok") == null) {
                val dialogFragment: MessageDialogFragment =
                    newDialogInstance(
                        createDialogConfig(id, errorData.text, errorData.title)
                    )
                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                dialogFragment.show(fragmentTransaction, "ok")
            }
        }

        fun showErrorDialogForFragment(
            fragment: Fragment,
            message: TextHolder,
            title: TextHolder = TextHolder(R.string.error_title),
            id: Int = 10
        ) = showErrorDialogForFragment(fragment, ErrorData(text = message, title = title), id)

        fun showTextDialogForFragment(
            fragment: Fragment,
            textHolder: TextHolder,
            title: TextHolder? = null,
            id: Int = 10
        ) {
            // Follows the same one-dialog rule as the error variant, but here the title may be
            // null.
            if (fragment.childFragmentManager.findFragmentByTag("ok") == null) {
                val dialogFragment: MessageDialogFragment =
                    newDialogInstance(
                        createDialogConfig(id, textHolder, title)
                    )
                val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
                dialogFragment.show(fragmentTransaction, "ok")
            }
        }

        fun showErrorDialogForActivity(
            activity: FragmentActivity,
            errorData: ErrorData,
            id: Int = 10
        ) {
            // The support manager's "ok" tag is separate from any fragment's child manager, so an
            // activity dialog and a fragment dialog can be shown at the same time.
            if (activity.supportFragmentManager.findFragmentByTag("ok") == null) {
                val dialogFragment: MessageDialogFragment =
                    newDialogInstance(
                        createDialogConfig(id, errorData.text, errorData.title)
                    )
                val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                dialogFragment.show(fragmentTransaction, "ok")
            }
        }

        fun showTextDialogForActivity(
            activity: FragmentActivity,
            textHolder: TextHolder,
            title: TextHolder? = null,
            id: Int = 10
        ) {
            if (activity.supportFragmentManager.findFragmentByTag("ok") == null) {
                val dialogFragment: DialogFragment =
                    newDialogInstance(
                        createDialogConfig(id, textHolder, title)
                    )
                val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                dialogFragment.show(fragmentTransaction, "ok")
            }
        }

        fun showDialog(
            caller: Any,
            textHolder: TextHolder,
            title: TextHolder? = null,
            id: Int = 10
        ) {

            // Fragment is checked first; a caller that is neither a Fragment nor a
            // FragmentActivity shows nothing.
            if (caller is Fragment) {
                showTextDialogForFragment(
                    caller,
                    textHolder,
                    title,
                    id
                )
            } else if (caller is FragmentActivity) {
                showTextDialogForActivity(
                    caller,
                    textHolder,
                    title,
                    id
                )
            }

        }

        /**
         * Shows [config] over [activity]. Its type is the action the buttons report back; the
         * neutral button, or else the negative one, closes the dialog.
         */
        fun showDialog(activity: FragmentActivity, config: DialogData) {
            val data = ProceedFragment.DialogData()
            // The type becomes the action, so -1 is passed on when withType was never called.
            data.action = config.type
            data.title = config.titleText
            data.text = config.messageText
            data.proceed = config.buttonText
            data.abort = config.neutralText ?: config.negativeText
            config.image?.let { data.withImage(it) }
            ProceedFragment.showInActivity(activity, data)
        }
    }

    /** A message dialog's content: its type, title, message, buttons and image. */
    class DialogData {
        /**
         * Stays -1 until withType sets it.
         */
        var type: Int = -1
        var titleText: TextHolder? = null
        var messageText: TextHolder? = null
        /** The positive button's text. */
        var buttonText: TextHolder? = null
        var negativeText: TextHolder? = null
        var neutralText: TextHolder? = null
        /**
         * A drawable resource id; when null, no image is added to the dialog.
         */
        var image: Int? = null

        fun withType(type: Int) = apply { this.type = type }

        fun withTitle(resId: Int) = apply { titleText = TextHolder(resId) }

        /**
         * Unlike the other setters this takes a literal string, which may be null.
         */
        fun withMessage(message: String?) = apply { messageText = TextHolder(message) }

        fun withPositiveButton(resId: Int) = apply { buttonText = TextHolder(resId) }

        fun withNegativeButton(resId: Int) = apply { negativeText = TextHolder(resId) }

        fun withNeutralButton(resId: Int) = apply { neutralText = TextHolder(resId) }

        fun withImage(resId: Int) = apply { image = resId }
    }
}

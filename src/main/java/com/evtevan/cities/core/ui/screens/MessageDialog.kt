package com.evtevan.cities.core.ui.screens

import androidx.fragment.app.FragmentActivity
import app.ui2.TextHolder

/** A plain message dialog: an optional title, the message and a confirming button. */
object MessageDialog {

    data class DialogData(
        val title: TextHolder? = null,
        val message: TextHolder? = null,
        val positiveButton: TextHolder? = null
    )

    /** Shows [data] over [activity]; the dialog confirms with OK. */
    fun show(activity: FragmentActivity, data: DialogData) {
        MessageDialogFragment.showTextDialogForActivity(activity, data.message ?: TextHolder(""), data.title)
    }
}

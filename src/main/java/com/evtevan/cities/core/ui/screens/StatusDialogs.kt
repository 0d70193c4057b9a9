package com.evtevan.cities.core.ui.screens

import androidx.fragment.app.FragmentActivity
import app.ui2.TextHolder

/** Short status messages shown as a dialog with an OK button. */
object StatusDialogs {

    fun showInfo(activity: FragmentActivity, message: TextHolder, title: TextHolder? = null) {
        MessageDialogFragment.showTextDialogForActivity(activity, message, title)
    }
}

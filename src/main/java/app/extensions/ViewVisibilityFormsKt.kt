package app.extensions

import android.view.View

// The visibility helpers in the call form that screens and items use: setGone(view).

fun <T : View> setVisible(view: T): T = view.setVisible()

fun <T : View> setInvisible(view: T): T = view.setInvisible()

fun <T : View> setGone(view: T): T = view.setGone()

fun <T : View> setVisibleIf(view: T, visible: Boolean): T = view.setVisibleIf(visible)

fun <T : View> setInvisibleIf(view: T, visible: Boolean): T = view.setInvisibleIf(visible)

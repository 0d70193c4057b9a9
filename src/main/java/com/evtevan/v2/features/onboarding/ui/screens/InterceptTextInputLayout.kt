/*
 * Always returns true from onInterceptTouchEvent, so this layout claims every touch before its
 * child views can receive it.
 */
package com.evtevan.v2.features.onboarding.ui.screens

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputLayout

class InterceptTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true
}

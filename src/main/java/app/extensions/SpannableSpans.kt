@file:JvmName("SpannableUtilsKt2")

package app.extensions

import android.text.Spannable

/** [setSpanSafely] under the class name the Java rows call it by. */
@JvmName("setSpanSafely")
fun setSpanSafelyFromJava(spannable: Spannable, span: Any, start: Int, end: Int, flags: Int) =
    setSpanSafely(spannable, span, start, end, flags)

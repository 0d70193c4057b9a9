package common

import android.content.Context
import androidx.annotation.StringRes

/** A text for the screen: a string resource, or a text already resolved. */
class UiText private constructor(@StringRes private val resId: Int?, private val text: String?) {

    constructor(@StringRes resId: Int) : this(resId, null)

    constructor(text: String) : this(null, text)

    fun resolve(context: Context): String = text ?: context.getString(resId!!)
}

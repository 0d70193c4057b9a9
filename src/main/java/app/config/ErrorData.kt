/*
 * Holds the action, text and title shown for an error, defaulting to generic string resources;
 * each with-method returns a changed copy, or the same instance when given null.
 */
package app.config

import androidx.annotation.StringRes
import app.ui2.TextHolder
import com.evtevan.cities.R

/**
 * An action of -1 means none was set.
 */
data class ErrorData(
        val action: Int = -1,
        val text: TextHolder = TextHolder(R.string.error_message),
        val title: TextHolder = TextHolder(R.string.error_title)
) {
    fun withAction(@StringRes action: Int?) = action?.let {
        copy(action = it)
    } ?: this

    fun withText(text: String?) = text?.let {
        copy(text = TextHolder(it))
    } ?: this

    /**
     * Zero counts as no resource and keeps the current text, just as null does; the String
     * overload has no such check.
     */
    fun withText(@StringRes text: Int?) = text?.let {
        if (it != 0) copy(text = TextHolder(it))
        else this
    } ?: this

    fun withTitle(@StringRes title: Int?) = title?.let {
        if (it != 0) copy(title = TextHolder(it))
        else this
    } ?: this

    /** withText and withTitle for a string resource, under the names the screens call. */
    fun withTextResId(@StringRes text: Int?) = withText(text)

    fun withTitleResId(@StringRes title: Int?) = withTitle(title)
}

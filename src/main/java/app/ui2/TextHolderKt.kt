package app.ui2

/**
 * Wraps the receiver as literal text, leaving resId at -1.
 */
fun String.toTextHolder() = TextHolder(this)

/** The same, called with the text as its argument. */
@JvmName("toTextHolderOf")
fun toTextHolder(text: String) = TextHolder(text)

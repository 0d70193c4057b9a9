/*
 * Holds a section header's text as a TextHolder, with a size style and a background style that
 * default to MEDIUM and BACKGROUND. As a data class, its equality covers all three properties.
 */
package app.ui.list

import app.ui2.TextHolder

data class VHUSectionHeader(
    val background: BackgroundStyle = BackgroundStyle.BACKGROUND,
    val text: TextHolder,
    val textSize: TextSizeStyle = TextSizeStyle.MEDIUM
) {

    /**
     * The secondary constructors wrap a resource id or a string in a TextHolder. Here textSize
     * comes before background, the reverse of the primary order.
     */
    constructor(
        text: Int,
        textSize: TextSizeStyle = TextSizeStyle.MEDIUM,
        background: BackgroundStyle = BackgroundStyle.BACKGROUND,
    ) : this(text = TextHolder(text), textSize = textSize, background = background)

    constructor(
        string: String,
        textSize: TextSizeStyle = TextSizeStyle.MEDIUM,
        background: BackgroundStyle = BackgroundStyle.BACKGROUND,
    ) : this(text = TextHolder(string), textSize = textSize, background = background)

    enum class TextSizeStyle {
        LARGE,
        MEDIUM,
        SMALL,
    }

    enum class BackgroundStyle {
        BACKGROUND,
        CARD,
        SURFACE,
    }
}

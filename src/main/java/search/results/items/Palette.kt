package search.results.items

import android.graphics.Color

/** Colours of the search result cards: the card's background and the accent of its header dot. */
object Palette {

    val background: Int = Color.WHITE

    val accent: Int = 0xFFF4751A.toInt()

    val dot: Int
        get() = accent

    val backgroundColor: Int
        get() = background

    val accentColor: Int
        get() = accent

    fun backgroundColor(): Int = background

    fun accentColor(): Int = accent

    fun dotColor(): Int = dot
}

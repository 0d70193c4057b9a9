package app.ui.list

import android.view.View
import app.theme.ThemeColors

/**
 * A view holder shown as a card: [CardStyler] shapes [rootView] with the [theme]'s colours.
 */
interface CardHost {

    val rootView: View

    val theme: ThemeColors

    fun applyStyle(
        position: CardLayout.CardPosition,
        elevation: Int,
        cornerRadius: Int,
        paddings: CardLayout.AbsolutePaddings?
    )

    fun resetBackground() {}
}

/** Styles the card for its position in its group, with the default elevation and corner radius. */
fun CardHost.applyCardStyle(position: CardLayout.CardPosition) = with(CardStyler) { applyDefaultCardStyle(position) }

package app.ui.list

import android.view.View
import app.theme.ThemeColors

/**
 * A view holder shown as a card: [CardStyler] shapes [rootView] with the [theme]'s colours.
 */
interface CardHost {

    /** The card's root view; some holders name it containerView and override that instead. */
    val rootView: View
        get() = containerView

    val containerView: View
        get() = rootView

    val theme: ThemeColors

    fun applyStyle(
        position: CardLayout.CardPosition,
        elevation: Int,
        cornerRadius: Int,
        paddings: CardLayout.AbsolutePaddings?
    ) = CardStyler.applyCardStyle(this, position, elevation, cornerRadius, paddings)

    fun resetBackground() {}
}

/** Styles the card for its position in its group, with the default elevation and corner radius. */
fun CardHost.applyCardStyle(position: CardLayout.CardPosition) = with(CardStyler) { applyDefaultCardStyle(position) }

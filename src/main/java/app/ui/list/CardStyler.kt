/*
 * Turns a CardLayout, or its separate values, into a view's look: a ripple over a card-colored
 * shape, an outline clip, elevation and padding that depends on position. Calls go from bindCard
 * to host.applyStyle, which in ThemedCardHolder leads to applyCardStyle and then
 * applyCardBackground. That method picks one create*Drawable builder by position and finishes with
 * applyPadding. Elevation, radius and paddings are converted with dpToPxAsFloat or dpToPx only
 * here.
 */
package app.ui.list

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.ViewOutlineProvider
import app.ui.list.CardLayout.CardPosition.FirstPosition
import app.ui.list.CardLayout.CardPosition.LastPosition
import app.ui.list.CardLayout.CardPosition.MiddlePosition
import app.ui.list.CardLayout.CardPosition.OnlyPosition
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList

object CardStyler {

    /** Styles the card for its position in its group. */
    fun applyStyle(host: CardHost, position: CardLayout.CardPosition) = bindCard(host, app.cardstyle.CardStyleParameter.create(position))

    /**
     * Only unpacks the parameter. The drawing itself depends on the host's applyStyle, which
     * ThemedCardHolder routes back into applyCardStyle.
     */
    fun bindCard(host: CardHost, parameter: CardLayout) {
        host.applyStyle(
            parameter.position,
            parameter.elevation,
            parameter.cornerRadius,
            parameter.paddings
        )
    }

    /**
     * Defaults to elevation 2, corner radius 16 and null paddings, so the padding stays as it was.
     * It goes through the host's applyStyle just as bindCard does.
     */
    fun CardHost.applyDefaultCardStyle(
        position: CardLayout.CardPosition,
        elevation: Int = 2,
        cornerRadius: Int = 16,
        paddings: CardLayout.AbsolutePaddings? = null
    ) {
        applyStyle(position, elevation, cornerRadius, paddings)
    }

    fun applyCardStyle(
        host: CardHost,
        position: CardLayout.CardPosition,
        elevation: Int,
        cornerRadius: Int,
        paddings: CardLayout.AbsolutePaddings?
    ) {
        applyCardBackground(host, position, elevation, cornerRadius, paddings)
    }

    /* --- Met à jour le style de la vue selon la position dans le groupe --- */
    private fun applyCardBackground(
        host: CardHost,
        position: CardLayout.CardPosition,
        elevation: Int,
        cornerRadius: Int,
        paddings: CardLayout.AbsolutePaddings?
    ) {

        val elevationPx = elevation.dpToPxAsFloat()
        val radiusPx = cornerRadius.dpToPxAsFloat()

        // Only MiddlePosition ignores the radius. The other three round some or all corners by
        // radiusPx.
        val rippleDrawable = when (position) {
            OnlyPosition -> createOnlyDrawable(host, radiusPx)
            LastPosition -> createLastDrawable(host, radiusPx)
            MiddlePosition -> createMiddleDrawable(host)
            FirstPosition -> createFirstDrawable(host, radiusPx)
        }

        host.rootView.apply {

            background = rippleDrawable
            // BACKGROUND makes the outline follow the drawable's shape, and clipToOutline cuts
            // children to those same corners. The elevation shadow follows that outline too.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            this.elevation = elevationPx

            // Runs after the background is assigned, so the padding chosen here is the padding the
            // view ends up with.
            applyPadding(host, paddings, position)
        }
    }

    fun applyPadding(
        host: CardHost,
        paddings: CardLayout.AbsolutePaddings?,
        position: CardLayout.CardPosition
    ) {
        // On a recycled view, null paddings leave the padding from an earlier bind in place.
        paddings ?: return

        when (position) {
            OnlyPosition -> {
                host.rootView.setPadding(
                    paddings.left.dpToPx(),
                    paddings.top.dpToPx(),
                    paddings.right.dpToPx(),
                    paddings.bottom.dpToPx()
                )
            }

            LastPosition -> {
                host.rootView.setPadding(
                    paddings.left.dpToPx(),
                    paddings.top.dpToPx(),
                    paddings.right.dpToPx(),
                    paddings.bottom.dpToPx()
                )
            }

            // MiddlePosition and FirstPosition set the bottom padding to 0 so the card runs into
            // the one below, while the top padding is still applied. For example, paddings (16, 8,
            // 16, 8) give 16, 8 and 16 through dpToPx, then 0.
            MiddlePosition -> {
                host.rootView.setPadding(
                    paddings.left.dpToPx(),
                    paddings.top.dpToPx(),
                    paddings.right.dpToPx(),
                    0
                )
            }

            FirstPosition -> {
                host.rootView.setPadding(
                    paddings.left.dpToPx(),
                    paddings.top.dpToPx(),
                    paddings.right.dpToPx(),
                    0
                )
            }
        }
    }



    /**
     * Rounds all four corners. With a null mask the ripple is masked by the gradient layer, so the
     * press effect in primaryColor stays inside the card's shape.
     */
    fun createOnlyDrawable(host: CardHost, radius: Float): RippleDrawable = GradientDrawable().apply {
        color = host.theme.cardColor.toColorStateList()
        cornerRadius = radius
    }.let { gradient ->
        RippleDrawable(
            host.theme.primaryColor.toColorStateList(),
            gradient,
            null
        )
    }

    fun createLastDrawable(host: CardHost, radius: Float): RippleDrawable {
        return GradientDrawable().apply {
            color = host.theme.cardColor.toColorStateList()
            // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left.
            // Here the top two corners stay square and the bottom two are rounded.
            cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f,
                radius, radius, radius, radius
            )
        }.let { gradient ->
            RippleDrawable(
                host.theme.primaryColor.toColorStateList(),
                gradient,
                null
            )
        }
    }

    /**
     * No radius is set, so every corner is square and the card meets its neighbours above and
     * below flush.
     */
    fun createMiddleDrawable(host: CardHost): RippleDrawable {
        return GradientDrawable().apply {
            color = host.theme.cardColor.toColorStateList()
        }.let { gradient ->
            RippleDrawable(
                host.theme.primaryColor.toColorStateList(),
                gradient,
                null
            )
        }
    }

    fun createFirstDrawable(host: CardHost, radius: Float): RippleDrawable {
        return GradientDrawable().apply {
            color = host.theme.cardColor.toColorStateList()
            // The mirror of createLastDrawable: the top-left and top-right corners are rounded and
            // the bottom two are square.
            cornerRadii = floatArrayOf(
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f
            )
        }.let { gradient ->
            RippleDrawable(
                host.theme.primaryColor.toColorStateList(),
                gradient,
                null
            )
        }
    }

}

package ui

import android.graphics.drawable.Drawable
import android.view.View
import app.ui2.ActionItemBuilder

/**
 * A toolbar's background, colours and navigation, set by chained calls; ToolbarBinder binds it as
 * the ActionItemBuilder it fills.
 */
class ToolbarConfig {

    private val item = ActionItemBuilder()

    fun background(background: Drawable?) = apply { item.withIcon(background) }

    fun titleColor(color: Int) = apply { item.withTintRes(color) }

    fun iconColor(color: Int) = apply { item.withBadge(color) }

    fun navIcon(navIcon: NavIcon) = apply { item.withNavIcon(ActionItemBuilder.NavIcon.valueOf(navIcon.name)) }

    fun onNavClicked(listener: View.OnClickListener) = apply { item.withNavClickListener(listener) }

    fun toActionItem(): ActionItemBuilder = item

    enum class NavIcon { BACK, BURGER, CLOSE }
}

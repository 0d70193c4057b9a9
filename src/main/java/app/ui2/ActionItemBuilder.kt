/*
 * Collects the optional parts of an action item through chained calls: title and subtitle text,
 * images with their click listener, icons, tint, badge, menu and navigation settings. Every
 * with-method assigns its field and returns the same builder through apply, so calls chain and a
 * later call overwrites an earlier one. Anything never set stays null.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View

class ActionItemBuilder {
    var title: TextHolder? = null
    var subtitle: TextHolder? = null
        private set
    var imageIds: List<Int>? = null
        private set
    var clickListener: View.OnClickListener? = null
        private set
    var leftIconRes: Int? = null
        private set
    var rightIconRes: Int? = null
    var icon: Drawable? = null
        private set
    var tintRes: Int? = null
    var badge: Int? = null
    var menuItemClickListener: MenuItem.OnMenuItemClickListener? = null
        private set
    var menuId: Int? = null
        private set
    var navIcon: NavIcon? = null
    var navClickListener: View.OnClickListener? = null

    /**
     * Wraps the id with text left null, so TextHolder falls back to the string resource.
     */
    fun withTitleRes(resId: Int) = apply {
        title = TextHolder(resId = resId)
    }

    fun withTitle(title: String) = apply {
        this.title = TextHolder(title)
    }

    fun withRightIconRes(resId: Int) = apply {
        rightIconRes = resId
    }

    fun withIcon(icon: Drawable?) = apply {
        this.icon = icon
    }

    /**
     * The vararg ints are copied into a list and the listener is stored alongside them. A null
     * listener still replaces any earlier images.
     */
    fun withImages(clickListener: View.OnClickListener?, vararg imageIds: Int) = apply {
        this.imageIds = imageIds.toList()
        this.clickListener = clickListener
    }

    fun withBadge(badge: Int) = apply {
        this.badge = badge
    }

    fun withNavClickListener(navClickListener: View.OnClickListener?) = apply {
        this.navClickListener = navClickListener
    }

    fun withNavIcon(navIcon: NavIcon?) = apply {
        this.navIcon = navIcon
    }

    fun withTintRes(tintRes: Int) = apply {
        this.tintRes = tintRes
    }

    /** The builder's setters under the short names the detail screens chain. */
    fun icon(icon: Drawable?) = withIcon(icon)

    fun tintRes(tintRes: Int) = withTintRes(tintRes)

    /** The navigation icon's colour. */
    var navIconColor: Int? = null

    /**
     * Sets only navIconColor. The navIcon property, which holds the icon type, is set by
     * navIconType.
     */
    fun navIcon(color: Int) = apply { navIconColor = color }

    fun navIconType(navIcon: NavIcon) = withNavIcon(navIcon)

    fun navClickListener(navClickListener: View.OnClickListener?) = withNavClickListener(navClickListener)

    enum class NavIcon(private val value: String) {
        BACK("back"),
        BURGER("burger"),
        CLOSE("close"),
    }
}

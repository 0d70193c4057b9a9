/*
 * Applies the settings held in an ActionItemBuilder to a Toolbar found inside a container view.
 * bind has to run first: it finds the toolbar and stores it in toolbarWidget. It then sets the
 * navigation icon and listener, the title, subtitle, background, menu and text colours, and tints
 * the icons last. setTintColor, setColor and applyMenu(color) write a new colour into the
 * builder's badge and tint again. Calling them before bind has found a toolbar touches an
 * uninitialised toolbarWidget and throws.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import app.ui2.ActionItemBuilder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.evtevan.cities.R
import timber.log.Timber

/**
 * Binds toolbar
 */
class ToolbarBinder(private var customToolbar: ActionItemBuilder, private val container: ViewGroup) {

    /**
     * Converts the config with toActionItem and passes the result to the primary constructor.
     */
    constructor(config: ui.ToolbarConfig, container: ViewGroup) : this(config.toActionItem(), container)

    /** The toolbar that bind found. */
    val toolbar: Toolbar
        get() = toolbarWidget

    /** Tints the toolbar's icons and texts with [color], as setTintColor. */
    fun setColor(color: Int) = setTintColor(color)

    /** Recolours the menu icons (and the toolbar's other icons and texts) with [color]. */
    fun applyMenu(color: Int) = setTintColor(color)

    private fun applyIconTint() {
        // badge is the tint colour; when it is null, nothing is tinted. Each drawable is mutated
        // first so the tint does not reach other users of the same drawable resource.
        customToolbar.badge?.let { tint ->
            if (toolbarWidget.menu != null && toolbarWidget.menu.size() > 0) {
                for (index in 0 until toolbarWidget.menu.size()) {
                    val item = toolbarWidget.menu.getItem(index)
                    item.icon?.let { DrawableCompat.setTint(it.mutate(), tint) }
                }
            }
            toolbarWidget.navigationIcon?.let {
                DrawableCompat.setTint(it.mutate(), tint)
            }

            // Only direct children are visited. Lottie views get a colour filter on every layer
            // through the "**" key path, and plain ImageViews get a tint list.
            toolbarWidget.children.forEach { child ->
                if (child is LottieAnimationView) {
                    child.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { frameInfo ->
                        PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
                    }
                } else if (child is ImageView) {
                    ImageViewCompat.setImageTintList(child, ColorStateList.valueOf(tint))
                }
            }
        }
    }

    /**
     * Listeners are set only when the builder holds a non-null one, so otherwise any existing
     * listeners stay in place.
     */
    private fun applyMenu() {
        customToolbar.leftIconRes?.let {
            // Clearing first keeps a repeated bind from adding a second copy of the menu items.
            toolbarWidget.menu.clear()
            toolbarWidget.inflateMenu(it)
            toolbarWidget.menu?.let { menu ->
                for (index in 0 until menu.size()) {
                    val item = menu.getItem(index)
                    val menuItemListener = customToolbar.menuItemClickListener
                    if (menuItemListener != null) {
                        item.setOnMenuItemClickListener(menuItemListener)
                    }
                }
            }
        }
        // Each id is searched anywhere under the toolbar, and all matching views share the one
        // clickListener.
        customToolbar.imageIds?.forEach { el ->
            val itemView = toolbarWidget.findViewById<ImageView>(el)
            val listener = customToolbar.clickListener
            if (listener != null) {
                itemView.setOnClickListener(listener)
            }
        }
    }

    lateinit var toolbarWidget: Toolbar

    private fun applyNavigationIcon() {
        // The value of navIcon is not read; any non-null navIcon sets the ic_arrow_back drawable.
        customToolbar.navIcon?.let { toolbarWidget.setNavigationIcon(R.drawable.ic_arrow_back) }
    }

    private fun applyMenuActionView() {
        customToolbar.menuId?.let { menuIt ->
            toolbarWidget.menu?.let { menu ->
                menu.findItem(menuIt).actionView
            }
        }
    }

    fun bind() {
        // The R.id.toolbar lookup searches the whole container. The fallback scans only direct
        // children and keeps the last Toolbar it meets.
        container.findViewById<Toolbar>(R.id.toolbar)?.let {
            toolbarWidget = it
        } ?: run {
            container.children.forEach { child ->
                if (child is Toolbar) {
                    toolbarWidget = child
                }
            }
        }
        // If no toolbar is found, bind logs and returns without applying anything.
        if (!::toolbarWidget.isInitialized) {
            Timber.d("Missing toolbar")
            return
        }

        applyNavigationIcon()
        customToolbar.navClickListener?.let {
            toolbarWidget.setNavigationOnClickListener(it)
        }
        customToolbar.title?.resolve(toolbarWidget.context)?.let {
            toolbarWidget.title = it
        }
        customToolbar.subtitle?.resolve(toolbarWidget.context)?.let {
            toolbarWidget.subtitle = it
        }
        customToolbar.rightIconRes?.let {
            toolbarWidget.setBackgroundColor(it)
        }
        // Runs before applyIconTint so that newly inflated menu icons also receive the tint.
        applyMenu()
        customToolbar.icon?.let {
            toolbarWidget.background = it
        }
        // tintRes is passed as a colour int to both the title and the subtitle.
        customToolbar.tintRes?.let {
            toolbarWidget.setTitleTextColor(it)
        }
        customToolbar.tintRes?.let {
            toolbarWidget.setSubtitleTextColor(it)
        }

        applyMenuActionView()
        applyIconTint()
    }

    fun setTintColor(color: Int) {
        // Storing the colour in badge makes applyIconTint use it and keeps it for later tinting.
        // The title and subtitle are recoloured as well, replacing any tintRes colour.
        customToolbar.badge = color
        applyIconTint()
        toolbarWidget.setTitleTextColor(color)
        toolbarWidget.setSubtitleTextColor(color)
    }

}

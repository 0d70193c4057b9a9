package themed

import app.theme.view.ThemedView2

/** A themed view that keeps whether it was made in a layout preview, and is drawn statically then. */
interface ColorThemed : ThemedView2 {
    val inEditMode: Boolean

    override val isPreviewMode: Boolean
        get() = inEditMode
}

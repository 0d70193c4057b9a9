package interest.ui

import com.evtevan.v2.core.ui.views.button.Chip

/** Sets the chip's style, under the name the interest rows use. */
fun Chip.setStyle(style: Chip.Style) {
    this.style = style
}

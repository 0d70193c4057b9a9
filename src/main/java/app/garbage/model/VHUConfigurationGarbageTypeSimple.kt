/*
 * List item for a garbage type in the simple configuration, with name and colour copied from its
 * setting.
 */
package app.garbage.model

import androidx.annotation.ColorInt
import app.area.GarbageTypeSetting
import app.ui.list.EnabledItem

data class VHUConfigurationGarbageTypeSimple(
    override val enabled: Boolean,
    val checked: Boolean,
    val customized: Boolean,
    val type: GarbageTypeSetting
) : EnabledItem {

    val typeName: String = type.displayName
    @get:ColorInt
    val typeBackgroundColor: Int = type.backgroundColor
}

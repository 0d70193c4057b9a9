package app.garbage.model

import androidx.annotation.DrawableRes
import app.area.GarbageTypeSetting
import app.ui.list.EnabledItem

data class VHUConfigurationGarbageTypeSimple(
    override val enabled: Boolean,
    val checked: Boolean,
    val customized: Boolean,
    val type: GarbageTypeSetting
) : EnabledItem {

    /**
     * Both values are recomputed from type on every construction, including copy().
     */
    val typeName: String = type.displayName
    @get:DrawableRes
    val typeIconResId: Int = type.backgroundColor
}

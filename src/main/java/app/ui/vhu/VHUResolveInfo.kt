package app.ui.vhu

import android.content.Intent
import android.content.pm.ResolveInfo
import imagepicker.ImagePickerFragment
import ui.animation.AnimationType

/**
 * Keeps an intent, its ResolveInfo, and the picker and animation types together.
 */
data class VHUResolveInfo (
        val forType: ImagePickerFragment.PickerType,
        val intent: Intent,
        val resolveInfo: ResolveInfo,
        val type: AnimationType
)

package app.ui.vhu

import android.content.Intent
import android.content.pm.ResolveInfo
import imagepicker.ImagePickerFragment
import app.picker.PickSource

/**
 * Keeps an intent, its ResolveInfo, and the picker type and the source it picks from together.
 */
data class ResolveInfoModel (
        val forType: ImagePickerFragment.PickerType,
        val intent: Intent,
        val resolveInfo: ResolveInfo,
        val type: PickSource
)

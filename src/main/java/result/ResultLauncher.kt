package result

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A registered launcher that starts a screen for its result. */
typealias ResultLauncher = ActivityResultLauncher<Intent>

package resources

import android.content.Context

/** Built from the application; the photo album screen is handed one. */
class ResourceProvider(context: Context)

package formatting

import android.content.Context
import app.preferences.AppPreferences

/**
 * The date formatter that the component hands to the page detail and event list screens, built
 * from the application and its preferences.
 */
class DateFormatter(
    context: Context,
    preferences: AppPreferences,
)

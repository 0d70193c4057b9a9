package app.pagepost.ui

import analytics.WelbeTorAnalytics
import androidx.appcompat.app.AppCompatActivity
import app.logging.LogFileManager

/**
 * Root of the app's activities: holds the log file manager and the analytics that ResultBinder
 * injects.
 */
abstract class ResultHandler : AppCompatActivity() {

    lateinit var logFileManager: LogFileManager

    lateinit var analytics: WelbeTorAnalytics
}

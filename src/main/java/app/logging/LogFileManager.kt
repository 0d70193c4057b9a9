package app.logging

import android.content.Context
import java.io.File

/**
 * Collects the statistics entries (impressions, interactions) that the screens log. While the app
 * is in the foreground they wait in memory; when it goes to the background, [stop] appends them
 * to the log file, one line each, where the next upload finds them.
 */
class LogFileManager(context: Context) {

    private val file = File(context.filesDir, "statistics.log")
    private val pending = mutableListOf<Any>()
    private var isStarted = false

    @Synchronized
    fun addEntry(entry: Any) {
        pending.add(entry)
    }

    @Synchronized
    fun start() {
        isStarted = true
    }

    @Synchronized
    fun stop() {
        isStarted = false
        if (pending.isEmpty()) return
        file.appendText(pending.joinToString(separator = "\n", postfix = "\n"))
        pending.clear()
    }
}

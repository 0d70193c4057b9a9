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
    private var isEnabled = true

    /**
     * Sends the stored lines to the server; returns true once they are taken. Null until the
     * statistics upload is wired, and the file then keeps its lines.
     */
    var uploader: ((List<String>) -> Boolean)? = null

    @Synchronized
    fun addEntry(entry: Any) {
        if (isEnabled) pending.add(entry)
    }

    /** While disabled, entries are dropped instead of collected. */
    @Synchronized
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /** Hands the lines stored so far to [uploader] and empties the file once it took them. */
    @Synchronized
    fun uploadLogFiles() {
        if (!file.exists()) return
        val lines = file.readLines().filter { it.isNotBlank() }
        if (lines.isEmpty() || uploader?.invoke(lines) == true) file.delete()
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

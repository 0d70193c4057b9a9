package logging

import app.logging.LogFileManager

/**
 * Writes an uncaught exception to the log file, then hands it on to the handler that was installed
 * before, so the crash still takes its usual course.
 */
class LoggingExceptionHandler(
    private val logger: LogFileManager,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        logger.addEntry("uncaught in ${thread.name}: $throwable")
        logger.stop()
        defaultHandler?.uncaughtException(thread, throwable)
    }
}

/*
 * Implements LogDelegate: every level first hands the raw message to recordBreadcrumb, then builds
 * text with formatMessage. Info, debug, warning and error send that text to SentryLogcatAdapter;
 * verbose and trace send nothing further.
 */
package app.log

import io.sentry.android.core.SentryLogcatAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.MissingFormatArgumentException

class BreadcrumbLogger : LogDelegate {
    private var breadcrumbs = ArrayList<String>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")

    // Only messages that start with "API" are kept, prefixed with a timestamp
    private fun recordBreadcrumb(message: String?) {
        // The stored text is the template before formatting, so "API get %s" keeps its %s whatever
        // arguments are passed.
        if (message != null && message.indexOf("API") == 0) {
            val timestamp = dateFormat.format(Date())
            breadcrumbs.add("$timestamp $message")
        }
    }

    override fun info(tag: String?, message: String?, vararg args: Any?) {
        recordBreadcrumb(message)
        SentryLogcatAdapter.i(tag, formatMessage(message, *args))
    }

    override fun verbose(tag: String?, message: String?, vararg args: Any?) {
        recordBreadcrumb(message)
        formatMessage(message, *args)
    }

    override fun error(t: Throwable?, tag: String?, message: String?, vararg args: Any?) {
        recordBreadcrumb(message)
        SentryLogcatAdapter.e(tag, formatMessage(message, *args), t)
    }

    override fun warning(t: Throwable?, tag: String?, message: String?, vararg args: Any?) {
        recordBreadcrumb(message)
        SentryLogcatAdapter.w(tag, formatMessage(message, *args), t)
    }

    override fun trace(tag: String?, message: String?, vararg args: Any?) {
        recordBreadcrumb(message)
        formatMessage(message, *args)
    }

    override fun debug(tag: String?, message: String?, vararg args: Any?) {
        recordBreadcrumb(message)
        SentryLogcatAdapter.d(tag, formatMessage(message, *args))
    }

    protected fun formatMessage(format: String?, vararg args: Any?): String =
        try {
            // With no arguments the format is returned untouched, so a lone % is never parsed; a
            // null format yields an empty string.
            if (args.isNotEmpty() && format != null) {
                String.format(format, *args)
            } else {
                format ?: ""
            }
        } catch (e: MissingFormatArgumentException) {
            // Only String.format throws here, and it runs only with a non-null format, so the !!
            // holds; "id=%s %s" with one argument comes back unchanged.
            format!!
        }
}

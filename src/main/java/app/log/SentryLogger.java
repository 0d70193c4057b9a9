/*
 * Formats messages with FormattingLogger.format and passes info, debug, warning and error to the
 * matching SentryLogcatAdapter level, using the tag or origin given. Verbose formats its message
 * and discards the result. Trace does nothing, so its parameters are never touched.
 */
package app.log;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Log delegate that forwards info, error, warning and debug messages to Sentry.
 */
final class SentryLogger extends FormattingLogger {

    @Override
    public void info(String logTag, String msgFormat, Object... params) {
        SentryLogcatAdapter.i(logTag, format(msgFormat, params));
    }

    @Override
    public void verbose(String logTag, String msgFormat, Object... params) {
        format(msgFormat, params);
    }

    @Override
    public void error(Throwable throwable, String origin, String msgFormat, Object... params) {
        SentryLogcatAdapter.e(origin, format(msgFormat, params), throwable);
    }

    @Override
    public void warning(Throwable throwable, String origin, String msgFormat, Object... params) {
        SentryLogcatAdapter.w(origin, format(msgFormat, params), throwable);
    }

    /**
     * Unlike verbose, no formatting happens here, so a malformed pattern passed to trace cannot
     * throw.
     */
    @Override
    public void trace(String logTag, String msgFormat, Object... params) {

    }

    @Override
    public void debug(String logTag, String msgFormat, Object... params) {
        SentryLogcatAdapter.d(logTag, format(msgFormat, params));
    }
}

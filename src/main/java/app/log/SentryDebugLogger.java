/*
 * Sends info, debug, warning and error messages to SentryLogcatAdapter after formatting them with
 * FormattingLogger.format. Verbose and trace build the same formatted string and then discard it.
 */
package app.log;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Log delegate that forwards info, error, warning and debug messages to Sentry. Verbose and trace
 * messages are formatted but not forwarded.
 */
final class SentryDebugLogger extends FormattingLogger {

    @Override
    public void info(String logTag, String msgFormat, Object... params) {
        SentryLogcatAdapter.i(logTag, format(msgFormat, params));
    }

    @Override
    public void verbose(String logTag, String msgFormat, Object... params) {
        // The returned string is unused, but format still calls String.format when params are
        // given, so a bad pattern throws here just as it would for info.
        format(msgFormat, params);
    }

    @Override
    public void error(Throwable throwable, String origin, String msgFormat, Object... params) {
        // origin is used as the tag, and the throwable is passed along beside the formatted text.
        SentryLogcatAdapter.e(origin, format(msgFormat, params), throwable);
    }

    @Override
    public void warning(Throwable throwable, String origin, String msgFormat, Object... params) {
        SentryLogcatAdapter.w(origin, format(msgFormat, params), throwable);
    }

    @Override
    public void trace(String logTag, String msgFormat, Object... params) {
        format(msgFormat, params);
    }

    @Override
    public void debug(String logTag, String msgFormat, Object... params) {
        SentryLogcatAdapter.d(logTag, format(msgFormat, params));
    }
}

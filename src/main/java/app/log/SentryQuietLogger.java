/*
 * Forwards info, debug, warning and error to SentryLogcatAdapter after formatting. Verbose and
 * trace have empty bodies, so their messages are neither formatted nor sent.
 */
package app.log;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Log delegate that forwards info, error, warning and debug messages to Sentry and drops
 * verbose and trace messages.
 */
final class SentryQuietLogger extends FormattingLogger {

    @Override
    public void info(String logTag, String msgFormat, Object... params) {
        SentryLogcatAdapter.i(logTag, format(msgFormat, params));
    }

    /**
     * No String.format call is made, so params are never converted to strings.
     */
    @Override
    public void verbose(String logTag, String msgFormat, Object... params) {
    }

    @Override
    public void error(Throwable throwable, String origin, String msgFormat, Object... params) {
        // With no params the pattern is sent unformatted, so a literal "100%" stays as written.
        // With params, that same "%" would make String.format throw.
        SentryLogcatAdapter.e(origin, format(msgFormat, params), throwable);
    }

    @Override
    public void warning(Throwable throwable, String origin, String msgFormat, Object... params) {
        SentryLogcatAdapter.w(origin, format(msgFormat, params), throwable);
    }

    @Override
    public void trace(String logTag, String msgFormat, Object... params) {
    }

    @Override
    public void debug(String logTag, String msgFormat, Object... params) {
        SentryLogcatAdapter.d(logTag, format(msgFormat, params));
    }
}

package app.log;

/**
 * Delegated logging.
 * <p>
 * All calls are forwarded to the logger returned by {@link LoggerProvider#getLogger()}.
 */
public abstract class Log {

    /**
     * This flag indicates whether this logger is enabled at all. For example, if it is not enabled,
     * there is no reason to compute exception stack traces for logging.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String logTag, String msgFormat, Object... params) {
        delegate.info(logTag, msgFormat, params);
    }

    public static void verbose(String logTag, String msgFormat, Object... params) {
        delegate.verbose(logTag, msgFormat, params);
    }

    public static void error(Throwable throwable, String origin, String msgFormat, Object... params) {
        delegate.error(throwable, origin, msgFormat, params);
    }

    public static void warning(Throwable throwable, String origin, String msgFormat, Object... params) {
        delegate.warning(throwable, origin, msgFormat, params);
    }

    public static void trace(String origin, String msgFormat, Object... params) {
        delegate.trace(origin, msgFormat, params);
    }

    public static void debug(String origin, String msgFormat, Object... params) {
        delegate.debug(origin, msgFormat, params);
    }

    /**
     * This is assigned once when Log is initialized and never replaced, so every method above
     * forwards to the same delegate. Although declared last, it is set before any of those methods
     * can run from outside the class.
     */
    private static LogDelegate delegate = LoggerProvider.getLogger();
}

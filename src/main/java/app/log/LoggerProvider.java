package app.log;

/**
 * Logger provider. Selects the logger used by {@link Log}.
 */
public abstract class LoggerProvider {

    /**
     * Sentry Logger.
     */
    private static final LogDelegate sentryLogger = new SentryLogger();

    /**
     * Sentry Logger which also formats trace messages.
     */
    private static final LogDelegate debugLogger = new SentryDebugLogger();

    /**
     * Sentry Logger which drops verbose and trace messages.
     */
    private static final LogDelegate quietLogger = new SentryQuietLogger();

    /**
     * No operational Logger.
     */
    private static final LogDelegate noOpLogger = new NoOpLogger();

    /**
     * Breadcrumbs Logger.
     */
    private static final BreadcrumbLogger fallbackLogger = new BreadcrumbLogger();

    /**
     * Returns logger that would be used by the application.
     *
     * @return Logger that will be delegated by calling {@link Log} methods.
     */
    public static LogDelegate getLogger() {
        // Log reads this once when it is initialized. The delegate returned here therefore stays
        // in effect for the process, and a different choice applies only after a restart.
        return sentryLogger;
    }
}

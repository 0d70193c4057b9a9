package app.log;

/**
 * Simple logger interface with different log levels. Implement this interface to create
 * custom logging solutions.
 */
public interface LogDelegate {

    void info(String logTag, String msgFormat, Object... params);

    void verbose(String logTag, String msgFormat, Object... params);

    /**
     * The throwable comes first, and an origin takes the place of the tag that the other levels
     * use.
     */
    void error(Throwable throwable, String origin, String msgFormat, Object... params);

    void warning(Throwable throwable, String origin, String msgFormat, Object... params);

    void trace(String logTag, String msgFormat, Object... params);

    void debug(String logTag, String msgFormat, Object... params);
}

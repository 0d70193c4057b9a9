/*
 * Implements every LogDelegate method with an empty body, so any message, throwable or parameter
 * array handed to it is dropped without being formatted or sent anywhere.
 */
package app.log;

/**
 * A no-operation logger.
 */
final class NoOpLogger implements LogDelegate {
    /**
     * Params are never passed to String.format here, so even a malformed pattern raises nothing.
     */
    @Override
    public void info(String logTag, String msgFormat, Object... params) {

    }

    @Override
    public void verbose(String logTag, String msgFormat, Object... params) {

    }

    @Override
    public void error(Throwable throwable, String origin, String msgFormat, Object... params) {

    }

    @Override
    public void warning(Throwable throwable, String origin, String msgFormat, Object... params) {

    }

    @Override
    public void trace(String logTag, String msgFormat, Object... params) {

    }

    @Override
    public void debug(String logTag, String msgFormat, Object... params) {

    }
}

package app.log;

/**
 * Abstract class with formatting functionality.
 */
abstract class FormattingLogger implements LogDelegate {

    /**
     * Format message with parameters.
     *
     * @param msgFormat the message in the <code>String.format</code> format
     * @param params    parameters
     * @return formatted string
     */
    protected String format(String msgFormat, Object... params) {
        // With no parameters the message is returned untouched, so a literal '%' in it cannot make
        // String.format throw.
        if (params.length == 0) {
            return msgFormat;
        } else {
            return String.format(msgFormat, params);
        }
    }
}

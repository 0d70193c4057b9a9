package callbacks3;

/**
 * String listener. Can be created from lambda expression.
 */
public interface StringListener {
    /**
     * Message listener.
     *
     * @param message the message
     */
    void onMessage(String message);
}

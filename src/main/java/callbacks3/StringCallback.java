package callbacks3;

/**
 * Callback receiving a string result. Can be created from lambda expression.
 */
public interface StringCallback {

    /**
     * Parameterized result callback.
     *
     * @param result the result
     */
    void onResult(String result);
}

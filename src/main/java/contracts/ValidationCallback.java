/*
 * Callback receiving a checked string value together with whether it passed validation.
 */
package contracts;

public interface ValidationCallback {
    void onValidated(String value,  boolean isValid);
}

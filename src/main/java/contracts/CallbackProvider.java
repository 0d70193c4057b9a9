/*
 * Exposes a ValidationCallback through one getter to whoever needs to report validation results.
 */
package contracts;

public interface CallbackProvider {
    ValidationCallback getValidationCallback();
}

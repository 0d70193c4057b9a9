/*
 * Exposes a single InterestListener through getPayload, and nothing else.
 */
package app.content;

public interface PayloadHolder {
    InterestListener getPayload();
}

/*
 * Exposes a StatusView through one getter so callers can push status text to it.
 */
package contracts;

public interface StatusProvider {
    StatusView getStatusView();
}

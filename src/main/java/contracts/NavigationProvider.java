/*
 * Exposes a NavigationActions implementation through one getter so callers can trigger navigation.
 */
package contracts;

public interface NavigationProvider {
    NavigationActions getNavigationActions();
}

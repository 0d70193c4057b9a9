package app.session;

/**
 * Any item that exposes a name string.
 */
public interface NamedItem {
    String getName();
}

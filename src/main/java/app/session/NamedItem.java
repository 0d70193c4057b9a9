package app.session;

/**
 * Any item that exposes a name string.
 */
public interface NamedItem {
    /** By default the item's class name. */
    default String getName() {
        return getClass().getSimpleName();
    }

    /** The name as a screen's fragment tag and back-stack entry. */
    default String getItemType() {
        return getName();
    }
}

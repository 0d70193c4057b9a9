package feed.post;

/**
 * Supplies the ItemEventListener that receives item delete, update and open events.
 */
public interface DelegateProvider {
    ItemEventListener getDelegate();

    /** Sets the listener that getDelegate hands out. */
    void setListener(ItemEventListener listener);
}

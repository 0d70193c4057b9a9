package feed.post;

/**
 * Supplies the IdListener that receives selected item UUIDs.
 */
public interface SelectorProvider {
    IdListener getSelector();

    /** Sets the listener that getSelector hands out. */
    void setListener(IdListener listener);
}

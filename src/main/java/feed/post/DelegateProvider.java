package feed.post;

/**
 * Supplies the ItemEventListener that receives item delete, update and open events.
 */
public interface DelegateProvider {
    ItemEventListener getDelegate();
}

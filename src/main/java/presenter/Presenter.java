package presenter;

/**
 * Something a list adapter holds while it shows its items; it is let go once an update of the list is done.
 */
public interface Presenter {

    void release();
}

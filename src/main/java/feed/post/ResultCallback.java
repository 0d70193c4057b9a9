/*
 * Generic callback for a plain success result, or a result with confirmation details.
 */
package feed.post;

public interface ResultCallback<T> {

    void onSuccess(T r);

    void onConfirm(T r, boolean success, String title, String message);
}

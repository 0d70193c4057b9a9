/*
 * Callback that receives either a loaded list of items or an error message string.
 */
package listeners;

import java.util.List;

public interface ListAndErrorListener<T> {

    void onItemsLoaded(List<T> list);

    void onError(String errorMsg);
}

package listeners;

import java.util.List;

public interface ListAndErrorListener {

    /**
     * The list is raw, so element types are not checked.
     */
    void onItemsLoaded(List list);

    void onError(String errorMsg);
}

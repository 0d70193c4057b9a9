/*
 * Callback that receives a NetworkResult together with its WorkItem.
 */
package network;

import work.WorkItem;

public interface NetworkResultCallback {
    void onResult(WorkItem item, NetworkResult result);
}

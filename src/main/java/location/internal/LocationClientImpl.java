/*
 * Client call that holds the current ListenerContainer, a connected flag and a ClientStarter, all
 * guarded by this object's monitor. startClient takes a snapshot of the container's key and the
 * flag, clears the container, and then hands off to the starter. clear marks the client
 * disconnected and unregisters the key through the ContentStreamFetcher.
 */
package location.internal;

import api.ClientCall;
import api.ListenerContainer;
import tasks.TaskSource;

final class LocationClientImpl implements ClientCall, ListenerHolderProvider {

  private boolean connected;
  private ListenerContainer listener;
  private final ClientStarter starter;
  final ContentStreamFetcher client;

  LocationClientImpl(ContentStreamFetcher client, ListenerContainer listener, ClientStarter clientStarter) {
    this.client = client;
    connected = true;
    this.listener = listener;
    starter = clientStarter;
  }

  @Override
  public final void clear() {
    ListenerContainer.Key key;
    synchronized (this) {
      connected = false;
      key = listener.getKey();
    }
    // The fetcher call runs after the synchronized block, so it happens without holding this
    // monitor; a null key means there is nothing to unregister.
    if (key != null) {
      client.unregisterListener(key, 2441);
    }
  }

  @Override
  public final synchronized void setListenerHolder(ListenerContainer container) {
    ListenerContainer current = listener;
    // Swapping to a different container clears the old one first; passing the same instance
    // changes nothing.
    if (current != container) {
      current.clear();
      listener = container;
      return;
    }
  }

  @Override
  public final void startClient(Object o, Object o1) {
    PageList pageList = (PageList) o;
    TaskSource taskSource = (TaskSource) o1;
    ListenerContainer.Key key;
    boolean wasConnected;
    synchronized (this) {
      key = listener.getKey();
      wasConnected = connected;
      // The key and the flag are read before the clear, so the starter receives the values from
      // before the clear.
      listener.clear();
    }
    // Without a key there is nothing to start, so the task resolves to false and the starter is
    // never called.
    if (key == null) {
      taskSource.setResult(Boolean.FALSE);
    } else {
      starter.start(pageList, key, wasConnected, taskSource);
    }
  }

  @Override
  public final synchronized ListenerContainer getListenerHolder() {
    return listener;
  }
}

/*
 * Wrapper around a swappable ListenerContainer. t0 reads the container under the lock and then
 * notifies it outside the lock with a ListenerNotifier for the result. replaceListener clears the
 * old container before installing a different one, and releaseListener clears the current one.
 */
package location.internal;

import api.ListenerContainer;

final class LocationListenerWrapper extends com.google.android.gms.location.L_2 {

  private ListenerContainer listenerHolder;

  LocationListenerWrapper(ListenerContainer listenerHolder) {
    this.listenerHolder = listenerHolder;
  }

  final synchronized void releaseListener() {
    listenerHolder.clear();
  }

  final synchronized void replaceListener(ListenerContainer container) {
    ListenerContainer current = listenerHolder;
    if (current != container) {
      current.clear();
      listenerHolder = container;
      return;
    }
  }

  @Override
  public final void t0(com.google.android.gms.location.b_2 result) {
    ListenerContainer container;
    synchronized (this) {
      container = listenerHolder;
    }
    container.notifyListener(new ListenerNotifier(this, result));
  }
}

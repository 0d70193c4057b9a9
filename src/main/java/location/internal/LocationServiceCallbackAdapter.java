/*
 * Adapter that forwards S_2 callbacks to the ListenerContainer of a ListenerHolderProvider: o
 * sends a LocationNotifier and d sends a ConnectionStartNotifier. The container is fetched on
 * every call, so setListener redirects later callbacks, and onDisconnected clears whichever
 * container is current.
 */
package location.internal;

import android.location.Location;

import api.ListenerContainer;

final class LocationServiceCallbackAdapter extends com.google.android.gms.location.S_2 {

  private final ListenerHolderProvider holder;

  LocationServiceCallbackAdapter(ListenerHolderProvider listenerHolderProvider) {
    holder = listenerHolderProvider;
  }

  final ListenerHolderProvider getHolder() {
    return holder;
  }

  @Override
  public final void d() {
    holder.getListenerHolder().notifyListener(new ConnectionStartNotifier(this));
  }

  final void onDisconnected() {
    holder.getListenerHolder().clear();
  }

  final LocationServiceCallbackAdapter setListener(ListenerContainer container) {
    holder.setListenerHolder(container);
    return this;
  }

  @Override
  public final void o(Location location) {
    holder.getListenerHolder().notifyListener(new LocationNotifier(this, location));
  }
}

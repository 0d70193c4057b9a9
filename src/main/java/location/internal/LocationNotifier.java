/*
 * Notifier that LocationServiceCallbackAdapter.o creates to carry a Location; on delivery it
 * passes the listener to b_2.a.
 */
package location.internal;

import android.location.Location;

import api.ListenerContainer;

final class LocationNotifier implements ListenerContainer.Notifier {

  final Location location;

  LocationNotifier(LocationServiceCallbackAdapter locationServiceCallbackAdapter, Location location) {
    this.location = location;
  }

  @Override
  public final void notifyListener(Object obj) {
    android.support.v4.media.session.b_2.a(obj);
    throw null;
  }

  @Override
  public final void onNotifierComplete() {}
}

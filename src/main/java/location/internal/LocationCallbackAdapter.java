/*
 * Adapter that turns O_2 callbacks into notifications on the ListenerContainer held by a
 * ListenerHolderProvider. R sends a LocationAvailabilityNotifier, q sends a
 * LocationResultNotifier, and e sends a ConnectionNotifier. The container is fetched from the
 * provider on every call, so swapping it through setListener redirects all later notifications.
 */
package location.internal;

import api.ListenerContainer;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

final class LocationCallbackAdapter extends com.google.android.gms.location.O_2 {

  private final ListenerHolderProvider holder;

  LocationCallbackAdapter(ListenerHolderProvider holderProvider) {
    holder = holderProvider;
  }

  @Override
  public final void R(LocationAvailability locationAvailability) {
    holder
        .getListenerHolder()
        .notifyListener(
            new LocationAvailabilityNotifier(this, locationAvailability));
  }

  final void notifyConnected() {
    holder.getListenerHolder().clear();
  }

  final ListenerHolderProvider getHolder() {
    return holder;
  }

  @Override
  public final void e() {
    holder.getListenerHolder().notifyListener(new ConnectionNotifier(this));
  }

  /**
   * Returns this so the listener swap can be chained onto creation.
   */
  final LocationCallbackAdapter setListener(ListenerContainer container) {
    holder.setListenerHolder(container);
    return this;
  }

  @Override
  public final void q(LocationResult locationResult) {
    holder.getListenerHolder().notifyListener(new LocationResultNotifier(this, locationResult));
  }
}

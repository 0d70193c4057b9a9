/*
 * Notifier that LocationCallbackAdapter.R creates to forward a LocationAvailability. On delivery
 * it casts the listener to h_2 and calls onLocationAvailability, so a listener of any other type
 * raises ClassCastException.
 */
package location.internal;

import api.ListenerContainer;
import com.google.android.gms.location.LocationAvailability;

final class LocationAvailabilityNotifier implements ListenerContainer.Notifier {

  final LocationAvailability availability;

  LocationAvailabilityNotifier(LocationCallbackAdapter locationCallbackAdapter, LocationAvailability locationAvailability) {
    availability = locationAvailability;
  }

  @Override
  public final void notifyListener(Object obj) {
    ((com.google.android.gms.location.h_2) obj).onLocationAvailability(availability);
  }

  @Override
  public final void onNotifierComplete() {}
}

/*
 * Notifier that LocationCallbackAdapter.q creates to carry a LocationResult. On delivery it casts
 * the listener to h_2 and calls onLocationResult, so a listener of any other type raises
 * ClassCastException.
 */
package location.internal;

import api.ListenerContainer;
import com.google.android.gms.location.LocationResult;

final class LocationResultNotifier implements ListenerContainer.Notifier {

  final LocationResult locationResult;

  LocationResultNotifier(LocationCallbackAdapter locationCallbackAdapter, LocationResult locationResult) {
    this.locationResult = locationResult;
  }

  @Override
  public final void notifyListener(Object obj) {
    ((com.google.android.gms.location.h_2) obj).onLocationResult(locationResult);
  }

  @Override
  public final void onNotifierComplete() {}
}

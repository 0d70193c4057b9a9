/*
 * Binder stub for availability callbacks. After BinderStubBase checks the token, code 1 is
 * unmarshalled and handed to onLocationAvailabilityStatus. Any other code returns false, so the
 * transaction is reported as unhandled.
 */
package location.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class LocationAvailabilityStatusCallbackStub extends BinderStubBase implements ILocationAvailabilityStatusCallback {

  public LocationAvailabilityStatusCallbackStub() {
    super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
    if (i != 1) {
      return false;
    }
    // The read order must match the sender's write order: the Status first, then the
    // LocationAvailability.
    Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
    LocationAvailability availability =
        (LocationAvailability) ParcelUtils.readParcelable(
            parcel,
            LocationAvailability.CREATOR);
    ParcelUtils.enforceNoDataAvail(parcel);
    onLocationAvailabilityStatus(status, availability);
    return true;
  }
}

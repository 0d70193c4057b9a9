/*
 * Binder stub for location status callbacks. After the token check in BinderStubBase, code 1 is
 * read as a Status and then a Location and handed to onLocationResult. Any other code returns
 * false and is treated as unhandled.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStubBase implements ILocationStatusCallback {

  public LocationStatusCallbackStub() {
    super("com.google.android.gms.location.internal.ILocationStatusCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
    if (i != 1) {
      return false;
    }
    Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
    Location location = (Location) ParcelUtils.readParcelable(parcel, Location.CREATOR);
    ParcelUtils.enforceNoDataAvail(parcel);
    onLocationResult(status, location);
    return true;
  }
}

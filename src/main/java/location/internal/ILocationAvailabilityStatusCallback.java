/*
 * Callback that receives a Status and a LocationAvailability, unmarshalled by
 * LocationAvailabilityStatusCallbackStub on code 1.
 */
package location.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface ILocationAvailabilityStatusCallback extends IInterface {
    void onLocationAvailabilityStatus(Status p1, LocationAvailability p2);
}

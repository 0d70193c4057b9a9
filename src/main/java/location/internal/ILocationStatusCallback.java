/*
 * Callback for a Status plus a Location, delivered through LocationStatusCallbackStub on code 1.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ILocationStatusCallback extends IInterface {
    void onLocationResult(Status p1, Location p2);
}

/*
 * Client view of the remote location manager service; LocationManagerProxy implements each method
 * as a single Binder transaction. getLastLocation, getLocationAvailability and the two
 * RemoteHandle methods read their result from the reply. The other methods return nothing, and
 * some report back only through a callback argument.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;

import api.IResultCallback;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import common.RemoteHandle;

public interface IGoogleLocationManagerService extends IInterface {
    void addGeofencesCallback(IServiceCallback p1);

    void setLocationSettingsCallback(CallbackRegistration p1);

    void setStatusCallback(StatusCallbackRequest p1);

    void setLocation(Location p1);

    void requestLocationUpdatesWithIntent(com.google.android.gms.location.g_2 p1, ILocationStatusCallback p2);

    void requestSettingsCheck(com.google.android.gms.location.k_2 p1, ISettingsCallbacks p2, String p3);

    RemoteHandle requestLocationUpdatesWithCallback(com.google.android.gms.location.a_2 p1, ILocationStatusCallback p2);

    void injectLocation(Location p1, IResultCallback p2);

    RemoteHandle requestActivityUpdates(com.google.android.gms.location.a_2 p1, ReceiverInfo p2);

    void requestLocationUpdates(ReceiverInfo p1, LocationRequest p2, IResultCallback p3);

    void removeGeofences(com.google.android.gms.location.t_2 p1, ReceiverInfo p2);

    void removeLocationUpdatesWithCallback(com.google.android.gms.location.g_2 p1, ReceiverInfo p2);

    void removeLocationUpdates(ReceiverInfo p1, IResultCallback p2);

    LocationAvailability getLocationAvailability(String p1);

    /**
     * setMockMode sends the flag with no callback, while setMockModeWithCallback also passes an
     * IResultCallback for the outcome.
     */
    void setMockMode(boolean p1);

    void setMockModeWithCallback(boolean p1, IResultCallback p2);

    Location getLastLocation();
}

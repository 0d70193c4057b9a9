/*
 * Binder proxy for the location manager service. Each method builds a request parcel that starts
 * with the interface token, writes its arguments in a fixed order and sends one transaction code.
 * Methods that return a value use transactAndRead and recycle the reply after reading from it. The
 * rest use transactOneWay, which still blocks and rethrows any exception the service reports.
 */
package location.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import api.IResultCallback;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import common.RemoteHandle;

public final class LocationManagerProxy extends BinderProxyBase implements IGoogleLocationManagerService {

  LocationManagerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
  }

  /**
   * Sends only the request parcelable under code 59; the call returns once the service replies
   * without an exception.
   */
  @Override
  public final void setStatusCallback(StatusCallbackRequest statusCallback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, statusCallback);
    transactOneWay(59, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void setLocation(Location location) {
    // Code 13 carries just the Location parcelable and no callback, so this caller gets no result
    // beyond the absence of an exception.
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, location);
    transactOneWay(13, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void requestLocationUpdatesWithIntent(
      com.google.android.gms.location.g_2 locationRequestUpdateData,
      ILocationStatusCallback locationAvailabilityStatusCallback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // The order is part of the wire format: the update data is written first, then the callback as
    // a binder reference under code 82.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, locationRequestUpdateData);
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, locationAvailabilityStatusCallback);
    transactOneWay(82, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void requestSettingsCheck(
      com.google.android.gms.location.k_2 locationSettingsRequest,
      ISettingsCallbacks settingsCallbacks, String s) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Code 63 carries the settings request, then the callback, then a null string slot.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, locationSettingsRequest);
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, settingsCallbacks);
    obtainAndWriteInterfaceToken.writeString(null);
    transactOneWay(63, obtainAndWriteInterfaceToken);
  }

  @Override
  public final RemoteHandle requestLocationUpdatesWithCallback(
      com.google.android.gms.location.a_2 locationSettingsStates,
      ILocationStatusCallback locationAvailabilityStatusCallback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // The callback follows the parcelable, and the service answers code 87 with a binder in the
    // reply.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, locationSettingsStates);
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, locationAvailabilityStatusCallback);
    Parcel transactAndReadExceptionReturnVoid = transactAndRead(87, obtainAndWriteInterfaceToken);
    // The binder from the reply is wrapped by RemoteHandle.Stub.asInterface before the reply is
    // recycled, because reading after recycle would touch a reused parcel.
    RemoteHandle asInterface = RemoteHandle.Stub.asInterface(transactAndReadExceptionReturnVoid.readStrongBinder());
    transactAndReadExceptionReturnVoid.recycle();
    return asInterface;
  }

  @Override
  public final void injectLocation(Location location, IResultCallback statusCallback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, location);
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, statusCallback);
    transactOneWay(85, obtainAndWriteInterfaceToken);
  }

  @Override
  public final RemoteHandle requestActivityUpdates(
      com.google.android.gms.location.a_2 activityTransitionRequest,
      ReceiverInfo pendingIntent) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Both arguments are parcelables, the request first and then the receiver info; code 92
    // answers with a binder handled as in requestLocationUpdatesWithCallback.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, activityTransitionRequest);
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, pendingIntent);
    Parcel transactAndReadExceptionReturnVoid = transactAndRead(92, obtainAndWriteInterfaceToken);
    RemoteHandle asInterface = RemoteHandle.Stub.asInterface(transactAndReadExceptionReturnVoid.readStrongBinder());
    transactAndReadExceptionReturnVoid.recycle();
    return asInterface;
  }

  @Override
  public final void requestLocationUpdates(
      ReceiverInfo intent,
      LocationRequest locationRequest,
      IResultCallback statusCallback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Three arguments under code 88, in order: the receiver info, the LocationRequest, and then
    // the callback binder.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, intent);
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, locationRequest);
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, statusCallback);
    transactOneWay(88, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void removeGeofences(
      com.google.android.gms.location.t_2 geofencingRequest,
      ReceiverInfo pendingIntent) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Code 91 with two parcelables, the request followed by the receiver info.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, geofencingRequest);
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, pendingIntent);
    transactOneWay(91, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void removeLocationUpdatesWithCallback(
      com.google.android.gms.location.g_2 locationRequestUpdateData,
      ReceiverInfo pendingIntent) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Code 90 with the update data followed by the receiver info.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, locationRequestUpdateData);
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, pendingIntent);
    transactOneWay(90, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void removeLocationUpdates(ReceiverInfo pendingIntent, IResultCallback statusCallback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Code 89 with the receiver info followed by the result callback.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, pendingIntent);
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, statusCallback);
    transactOneWay(89, obtainAndWriteInterfaceToken);
  }

  @Override
  public final LocationAvailability getLocationAvailability(String str) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // The string is written directly; under code 34 the reply holds one LocationAvailability,
    // which is read with its CREATOR before the reply is recycled.
    obtainAndWriteInterfaceToken.writeString(str);
    Parcel transactAndReadExceptionReturnVoid = transactAndRead(34, obtainAndWriteInterfaceToken);
    LocationAvailability locationAvailability =
        (LocationAvailability)
            ParcelUtils.readParcelable(
                transactAndReadExceptionReturnVoid,
                LocationAvailability.CREATOR);
    transactAndReadExceptionReturnVoid.recycle();
    return locationAvailability;
  }

  @Override
  public final void setMockMode(boolean mockMode) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    int i = ParcelUtils.CLASS_INIT;
    // The flag travels as an int, for example true as 1 and false as 0, under code 12.
    obtainAndWriteInterfaceToken.writeInt(mockMode ? 1 : 0);
    transactOneWay(12, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void setMockModeWithCallback(boolean isMockMode, IResultCallback callback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    int i = ParcelUtils.CLASS_INIT;
    // Same int encoding as setMockMode, followed by the callback binder under code 84.
    obtainAndWriteInterfaceToken.writeInt(isMockMode ? 1 : 0);
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, callback);
    transactOneWay(84, obtainAndWriteInterfaceToken);
  }

  @Override
  public final Location getLastLocation() {
    // The request holds only the interface token; under code 7 the reply carries one Location
    // parcelable.
    Parcel transactAndReadExceptionReturnVoid = transactAndRead(7, obtainRequestParcel());
    Location location = (Location) ParcelUtils.readParcelable(transactAndReadExceptionReturnVoid, Location.CREATOR);
    transactAndReadExceptionReturnVoid.recycle();
    return location;
  }

  @Override
  public final void addGeofencesCallback(IServiceCallback callback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Code 67 with the callback binder as its only argument.
    ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, callback);
    transactOneWay(67, obtainAndWriteInterfaceToken);
  }

  @Override
  public final void setLocationSettingsCallback(CallbackRegistration callback) {
    Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
    // Code 75 with the registration written as a parcelable rather than as a binder.
    ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, callback);
    transactOneWay(75, obtainAndWriteInterfaceToken);
  }
}

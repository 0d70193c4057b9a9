/*
 * Binder stub for settings callbacks: code 1 is read as a single m_2 parcelable and passed to
 * onSettingsResult, and any other code returns false. The token check happens first, in
 * BinderStubBase.
 */
package location.internal;

import android.os.Parcel;

public abstract class SettingsCallbackStub extends BinderStubBase implements ISettingsCallbacks {

  public SettingsCallbackStub() {
    super("com.google.android.gms.location.internal.ISettingsCallbacks");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
    if (i != 1) {
      return false;
    }
    com.google.android.gms.location.m_2 result = (com.google.android.gms.location.m_2) ParcelUtils.readParcelable(parcel,
        com.google.android.gms.location.m_2.CREATOR);
    ParcelUtils.enforceNoDataAvail(parcel);
    onSettingsResult(result);
    return true;
  }
}

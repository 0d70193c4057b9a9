/*
 * Server-side base for Binder callbacks. attachInterface registers this object under its
 * descriptor, and onTransact checks the interface token on user-range codes before handing each
 * call to the subclass's dispatchTransaction.
 */
package location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStubBase extends Binder implements IInterface {

  protected BinderStubBase(String interfaceDescriptor) {
    this.attachInterface(this, interfaceDescriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  protected abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2);

  @Override
  public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
      throws RemoteException {
    // Codes above the user range go to the system handler first
    if (i > 16777215) {
      if (super.onTransact(i, parcel, parcel2, i2)) {
        return true;
      }
    } else {
      // enforceInterface throws unless the parcel begins with this object's descriptor, so a
      // mismatched caller never reaches dispatchTransaction.
      parcel.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(i, parcel, parcel2, i2);
  }
}

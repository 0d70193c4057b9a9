/*
 * Client-side base for a Binder proxy. Subclasses build a request with obtainRequestParcel, which
 * writes the interface token first. They then send it with transactAndRead when they need data
 * from the reply, or with transactOneWay when only a reported exception matters.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BinderProxyBase implements IInterface {

  private final IBinder iBinder;
  private final String interfaceDescriptor;

  protected BinderProxyBase(IBinder iBinder, String interfaceDescriptor) {
    this.iBinder = iBinder;
    this.interfaceDescriptor = interfaceDescriptor;
  }

  @Override
  public final IBinder asBinder() {
    return iBinder;
  }

  protected final Parcel obtainRequestParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(interfaceDescriptor);
    return obtain;
  }

  /**
   * Always recycles the request. On success the caller owns the returned reply and must recycle
   * it. If readException rethrows an exception the service wrote, the reply is recycled before the
   * exception propagates.
   */
  protected final Parcel transactAndRead(int i, Parcel parcel) {
    try {
      Parcel parcelObtain = Parcel.obtain();
      try {
        iBinder.transact(i, parcel, parcelObtain, 0);
        parcelObtain.readException();
        return parcelObtain;
      } catch (RuntimeException e) {
        parcelObtain.recycle();
        throw e;
      } finally {
        parcel.recycle();
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Same blocking transaction with flag 0 as transactAndRead, but the reply is only checked for a
   * reported exception. Both parcels are recycled whether or not the call throws.
   */
  protected final void transactOneWay(int i, Parcel parcel) {
    try {
      Parcel parcelObtain = Parcel.obtain();
      try {
        iBinder.transact(i, parcel, parcelObtain, 0);
        parcelObtain.readException();
      } finally {
        parcel.recycle();
        parcelObtain.recycle();
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * The cast to the unchecked type parameter lets checked exceptions such as RemoteException
   * escape without being declared or wrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}

/*
 * Client-side base for binder calls. A subclass gets a parcel stamped with the interface
 * descriptor from createParcel and writes its arguments into it. It then hands the parcel to
 * transactAndRead for a two-way call or to transactOneWay for a one-way call. Both send methods
 * take ownership of the parcel and recycle it, so it must not be touched afterwards. Remote
 * failures surface unchecked through sneakyThrow.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder iBinder, String descriptor) {
        this.binder = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel createParcel() {
        Parcel obtain = Parcel.obtain();
        // The token lets the receiving stub's enforceInterface check accept the call; without it
        // the stub rejects the transaction.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transactAndRead(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                // Rethrows any exception the remote side wrote into the reply. The reply's other
                // contents are dropped, so this suits calls with no return value.
                obtain.readException();
            } finally {
                // Recycling in finally returns both parcels to the pool even when transact or
                // readException throws.
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected final void transactOneWay(int i, Parcel parcel) {
        try {
            try {
                // FLAG_ONEWAY sends without waiting and with no reply parcel, so remote exceptions
                // are not reported here.
                this.binder.transact(i, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write "throw sneakyThrow(...)" and
        // satisfy the compiler; it never actually returns.
        throw (T) thrown;
    }
}

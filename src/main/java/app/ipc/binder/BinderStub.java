/*
 * Base for the receiving side of a binder interface. The constructor registers the object under
 * its descriptor, and onTransact checks each incoming call before passing it to handleTransaction,
 * which subclasses override.
 */
package app.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean handleTransaction(int transactionCode, Parcel parcel, Parcel reply, int extra) throws RemoteException {
        // Returning false reports the code as unhandled.
        return false;
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel parcel, Parcel reply, int extra) throws RemoteException {
        // Codes above 16777215 go to Binder's own handling first and reach handleTransaction only
        // if it declines. Lower codes must carry the matching interface token, or enforceInterface
        // throws.
        if (transactionCode > 16777215) {
            if (super.onTransact(transactionCode, parcel, reply, extra)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(transactionCode, parcel, reply, extra);
    }
}

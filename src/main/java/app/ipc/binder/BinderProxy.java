/*
 * Base for client-side binder interfaces. A subclass builds a request with obtainRequestParcel,
 * which writes the descriptor as the interface token, then sends it with transact to get a reply,
 * or with transactOneway to get none. Both recycle the request parcel, so it must not be used
 * after sending.
 */
package app.ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Waits for the reply. readException rethrows any exception the remote side wrote into it. On
     * a runtime exception the reply is recycled before rethrowing; otherwise the caller owns the
     * returned reply and must recycle it.
     */
    protected final Parcel transact(int transactionCode, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException runtimeException) {
            reply.recycle();
            throw runtimeException;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    protected final void transactOneway(int transactionCode, Parcel parcel) throws RemoteException {
        try {
            // FLAG_ONEWAY sends the call without waiting for it to finish, so no reply parcel is
            // passed.
            binder.transact(transactionCode, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}

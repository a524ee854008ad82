/*
 * Client side of a Binder interface: obtainInterfaceParcel builds a request that starts with the
 * descriptor token, and transact sends it to the remote binder and returns the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * The data parcel is recycled on every path, so callers must not reuse it, while the returned
     * reply belongs to the caller to read and recycle.
     */
    public final Parcel transact(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(method, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    public final Parcel obtainInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}

// Stand-in for the Play services app's SMS retriever service (a host): the binder that its
// START action binds.
package playservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Code 1 starts the retriever, code 2 user consent for a sender id; either answers the caller's
 * callback binder with {@link #status}.
 */
public class SmsRetrieverService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    public static final String CALLBACK_DESCRIPTOR = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback";

    public Status status = Status.RESULT_SUCCESS;
    public String senderId;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == 2) {
            senderId = data.readString();
        }
        IBinder callback = data.readStrongBinder();
        reply.writeNoException();
        Parcel answer = Parcel.obtain();
        Parcel answerReply = Parcel.obtain();
        try {
            answer.writeInterfaceToken(CALLBACK_DESCRIPTOR);
            answer.writeInt(1);
            status.writeToParcel(answer, 0);
            callback.transact(1, answer, answerReply, 0);
        } finally {
            answer.recycle();
            answerReply.recycle();
        }
        return true;
    }
}

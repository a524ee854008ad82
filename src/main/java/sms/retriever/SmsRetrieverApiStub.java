/*
 * Base for binder objects that receive calls. The constructor registers the object as the local
 * interface for its descriptor, so queryLocalInterface in the same process returns it. onTransact
 * checks the interface token on ordinary call codes before passing the code to
 * dispatchTransaction.
 */
package sms.retriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class SmsRetrieverApiStub extends Binder implements IInterface {
   public SmsRetrieverApiStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the last call transaction are offered to the system first.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // enforceInterface throws when the parcel's token differs from this binder's descriptor,
         // so a request meant for another interface is rejected before dispatch.
         data.enforceInterface(this.getInterfaceDescriptor());
      }
      // System codes that super.onTransact did not handle also reach dispatchTransaction.
      return this.dispatchTransaction(code, data, reply, flags);
   }

   public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      throw null;
   }
}

/*
 * Base for client-side binder proxies. The caller first gets a request parcel from
 * obtainRequestParcel, which already holds the interface token, then appends its arguments. It
 * finally hands the parcel to transactAndCheck, which sends it synchronously, surfaces any
 * exception the remote side wrote into the reply, and recycles both parcels. transactAndCheck
 * takes ownership of the request parcel, so a caller must not touch it afterwards.
 */
package sms.retriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BinderProxyBase implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public BinderProxyBase(IBinder binder, String interfaceName) {
      this.binder = binder;
      // The SMS retriever service descriptor is always used, whatever is passed in.
      this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public final Parcel obtainRequestParcel() {
      Parcel data = Parcel.obtain();
      // The token must come first, because the receiving side reads and checks it before any
      // argument.
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   public final void transactAndCheck(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();
         try {
            this.binder.transact(code, data, reply, 0);
            // Throws when the remote side wrote an exception header into the reply, so a failure
            // inside the service surfaces here instead of being lost.
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable e) {
         // A RemoteException from transact is rethrown as the same object, without a throws
         // clause.
         throw rethrow(e);
      }
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

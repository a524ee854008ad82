/*
 * Receives the SMS retriever's result callback as a binder transaction and turns it into an
 * onResult call. Only transaction code 1 is handled; any other code returns false and nothing is
 * read.
 */
package sms.retriever;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * Callback-side stub: the service answers on code 1 with a Status, which is handed to onResult.
 */
public abstract class StatusResultCallback extends SmsRetrieverApiStub implements SmsRetrieverCallback {
   public StatusResultCallback() {
      super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code != 1) {
         return false;
      }
      // A leading 0 stands for a null Status.
      Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
      this.onResult(status);
      return true;
   }
}

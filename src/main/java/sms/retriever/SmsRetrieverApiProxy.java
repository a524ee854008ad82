/*
 * Client-side binder proxy for the SMS retriever service. Each method writes its arguments after
 * the interface token, followed by the callback binder, then sends the transaction: code 1 starts
 * the retriever, and code 2 starts user consent for a sender id.
 */
package sms.retriever;

import android.os.IBinder;
import android.os.Parcel;

public final class SmsRetrieverApiProxy extends BinderProxyBase {
   public SmsRetrieverApiProxy(IBinder binder) {
      super(binder, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
   }

   public final void startSmsUserConsentService(String senderId, SmsRetrieverCallback callback) {
      Parcel data = this.obtainRequestParcel();
      // The sender id is written before the callback, and the service must read the fields in this
      // same order.
      data.writeString(senderId);
      ParcelHelper.writeInterface(data, callback);
      this.transactAndCheck(2, data);
   }

   public final void startSmsRetrieverService(SmsRetrieverCallback callback) {
      Parcel data = this.obtainRequestParcel();
      ParcelHelper.writeInterface(data, callback);
      this.transactAndCheck(1, data);
   }
}

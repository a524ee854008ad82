/*
 * SMS retriever API exposed to callers. Each method builds a TaskApiCall that runs its request
 * object against the connected SmsRetrieverClient, tags the call with the feature the service must
 * support, and submits it as a write. The returned task is completed later by that request's
 * status callback.
 */
package sms.retriever;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class SmsRetrieverApi extends com.google.android.gms.auth.api.phone.SmsRetrieverClient {
   public SmsRetrieverApi(Context context) {
      super(context);
   }

   // Starts the SMS retriever.
   @Override
   public final Task<Void> startSmsRetriever() {
      return this.doWrite(TaskApiCall.builder().run(new RetrieverStartRequest(this)).setFeatures(SmsRetrieverFeatures.SMS_RETRIEVE).setMethodKey(1567).build());
   }

   // Starts the SMS user consent flow for the given sender.
   @Override
   public final Task<Void> startSmsUserConsent(@Nullable String senderId) {
      // The sender id may be null and is carried unchanged to the proxy, which writes it into the
      // request parcel.
      return this.doWrite(TaskApiCall.builder().run(new UserConsentRequest(this, senderId)).setFeatures(SmsRetrieverFeatures.USER_CONSENT).setMethodKey(1568).build());
   }
}

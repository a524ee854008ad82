/*
 * Remote call body behind startSmsUserConsent. It keeps the sender id from construction, and when
 * run with the connected client and a task source it sends that id through the service proxy with
 * a callback that completes the task.
 */
package sms.retriever;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UserConsentRequest implements RemoteCall {
   public final SmsRetrieverApi api;
   public final String senderId;

   public UserConsentRequest(SmsRetrieverApi api, String senderId) {
      this.api = api;
      this.senderId = senderId;
   }

   @Override
   public final void accept(Object clientArg, Object sourceArg) {
      // Both arguments arrive untyped; the casts assume the client created by SmsRetrieverClient
      // and a TaskCompletionSource.
      SmsRetrieverClient client = (SmsRetrieverClient) clientArg;
      TaskCompletionSource taskSource = (TaskCompletionSource) sourceArg;
      ((SmsRetrieverApiProxy) client.getService()).startSmsUserConsentService(senderId, new SenderIdStatusCallback(api, taskSource));
   }
}

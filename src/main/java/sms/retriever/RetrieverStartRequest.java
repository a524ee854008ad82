package sms.retriever;

import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * Starts the retriever on a connected client. The resulting status returns through
 * SmsRetrieverStatusCallback.
 */
public final class RetrieverStartRequest implements RemoteCall {
   public final SmsRetrieverApi api;

   public RetrieverStartRequest(SmsRetrieverApi api) {
      this.api = api;
   }

   @Override
   public final void accept(Object clientArg, Object sourceArg) {
      SmsRetrieverApi api = this.api;
      // The argument must be an SmsRetrieverClient; anything else throws ClassCastException.
      SmsRetrieverClient client = (SmsRetrieverClient) clientArg;
      com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) sourceArg;
      ((SmsRetrieverApiProxy) client.getService()).startSmsRetrieverService(new SmsRetrieverStatusCallback(api, taskSource));
   }
}

/*
 * Remote call body behind startSmsRetriever. When run with the connected client and a task source,
 * it starts the retriever through the service proxy, passing a callback that completes that task
 * source.
 */
package sms.retriever;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RetrieverStartRequest implements RemoteCall {
   public final SmsRetrieverApi api;

   public RetrieverStartRequest(SmsRetrieverApi api) {
      this.api = api;
   }

   @Override
   public final void accept(Object clientArg, Object sourceArg) {
      // Both arguments arrive untyped; the casts assume the client is an SmsRetrieverClient and
      // the source is a TaskCompletionSource.
      SmsRetrieverClient client = (SmsRetrieverClient) clientArg;
      TaskCompletionSource taskSource = (TaskCompletionSource) sourceArg;
      ((SmsRetrieverApiProxy) client.getService()).startSmsRetrieverService(new SmsRetrieverStatusCallback(api, taskSource));
   }
}

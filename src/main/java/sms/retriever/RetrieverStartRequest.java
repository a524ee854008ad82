package sms.retriever;

import c2.p_2;

/**
 * Starts the retriever on a connected client. The resulting status returns through
 * SmsRetrieverStatusCallback.
 */
public final class RetrieverStartRequest implements p_2 {
   public final SmsRetrieverApi api;

   public RetrieverStartRequest(SmsRetrieverApi api) {
      this.api = api;
   }

   @Override
   public final void accept(Object clientArg, Object sourceArg) {
      SmsRetrieverApi api = this.api;
      // The argument must be an SmsRetrieverClient; anything else throws ClassCastException.
      e2.c client = (SmsRetrieverClient) clientArg;
      g3.h_2 taskSource = (g3.h_2) sourceArg;
      ((SmsRetrieverApiProxy) client.A()).startSmsRetrieverService(new SmsRetrieverStatusCallback(api, taskSource));
   }
}
